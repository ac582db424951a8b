/*
 * Shows the details of one company whose code arrives as the "cod" extra. onCreate sets up the
 * toolbar, keeps the celular and WhatsApp views, and starts EmpresasAsyncTask. That task fetches
 * the company as JSON and, on the UI thread, fills in the name, up to three landline numbers, the
 * mobile number, the address and the photo. The click handlers read the numbers back from those
 * TextViews to open the dialer, start a conversation in the messaging app, or share a text
 * summary. The field item is shared: the background loop writes it and onPostExecute reads it.
 */
package com.teldevio.telefonico;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import classes.EmpresaClasse;
import classes.Funcoes;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmpresaActivity extends AppCompatActivity {

    ListView lv;
    List<EmpresaClasse> rowItems;
    TextView txtCelular;
    TextView txtEmpresa,txtTelefone,txtTelefone2,txtTelefone3;
    LinearLayout llWhatsApp;
    LinearLayout llCelular;
    /**
     * Set from the intent in onCreate and appended unchanged to the request; a missing extra
     * leaves it null.
     */
    String cod = "";

    /**
     * Replaced for every row parsed in doInBackground. onPostExecute displays this field, not its
     * list argument, so the screen shows the last EmpresaClasse created, or this initial instance
     * when the response has no rows.
     */
    EmpresaClasse item = new EmpresaClasse();

    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
         try {
             setContentView(R.layout.activity_empresa);
             Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
             setSupportActionBar(toolbar);
             cod = getIntent().getStringExtra("cod");

             getSupportActionBar().setDisplayHomeAsUpEnabled(true);
             getSupportActionBar().setHomeButtonEnabled(true);
             getSupportActionBar().setTitle(MainActivity.Cidade);
             Toast.makeText(this,getApplication().getString(R.string.carregando_empresa), Toast.LENGTH_LONG).show();

             txtCelular = (TextView) findViewById(R.id.txtCelular);
             llWhatsApp = (LinearLayout) findViewById(R.id.llWhatsapp);
             llCelular = (LinearLayout) findViewById(R.id.llCelular);
             new EmpresasAsyncTask().execute();


       }catch (Exception e){
           Log.e("erro", e.getMessage());

      }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if(android.R.id.home == id) {

            finish();

        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Needs a non-empty txtCelular, because substring(0,1) reads one character; onPostExecute
     * hides llWhatsApp when the celular is empty. Example: "997 12-3456" starts with 9, so it
     * becomes "18997 12-3456", then "5518997123456" after the prefix is added and the spaces and
     * dashes are removed.
     */
    public void WhatsAppClick(View v){
        String phone = txtCelular.getText().toString();
        // numbers without area code get the default "18" prefix
        if(phone.substring(0,1).equals("9")){
            phone = "18" + phone;
        }
        phone =  ("55" + phone).replace(" ","").replace("-","");

         try{
             // The intent targets the messaging app's conversation component, with the number in
             // the "jid" extra. Any failure to start it, including the app being absent, is caught
             // and shown in a short toast.
             Intent sendIntent = new Intent(Intent.ACTION_MAIN);
             sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra("jid", phone + "@s.whatsapp.net");
                sendIntent.setPackage("com.whatsapp");
                startActivity(sendIntent);
        }catch(Exception e){
            Toast.makeText(this,"Erro\n"+ e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * txtTelefone, txtTelefone2 and txtTelefone3 are assigned only in onPostExecute, so these
     * three handlers depend on the load having finished. Concatenating with "" turns the
     * CharSequence into a String, and with the spaces removed, "3722 1234" dials as
     * "tel:37221234". ACTION_DIAL only opens the dialer with the number filled in.
     */
    public void TelefoneClick(View v){
        String phone =   ("" + txtTelefone.getText()).replace(" ","");

        String toDial = "tel:" + phone;

        Intent i = new Intent(Intent.ACTION_DIAL,

                Uri.parse(toDial));

        startActivity(i);

    }
    public void Telefone2Click(View v){
        String phone =   ("" + txtTelefone2.getText()).replace(" ","");

        String toDial = "tel:" + phone;

        Intent i = new Intent(Intent.ACTION_DIAL,

                Uri.parse(toDial));

        startActivity(i);

    }
    public void Telefone3Click(View v){
        String phone =   ("" + txtTelefone3.getText()).replace(" ","");

        String toDial = "tel:" + phone;

        Intent i = new Intent(Intent.ACTION_DIAL,

                Uri.parse(toDial));

        startActivity(i);

    }
    /**
     * Same steps as TelefoneClick, but it reads txtCelular, which onCreate already assigns, so it
     * does not depend on the load.
     */
    public void CelularClick(View v){
        String phone =   ("" + txtCelular.getText()).replace(" ","");

        String toDial = "tel:" + phone;

        Intent i = new Intent(Intent.ACTION_DIAL,

                Uri.parse(toDial));

        startActivity(i);

    }
    /**
     * Builds one line of name, first phone and, when present, celular, separated by two spaces,
     * e.g. "Loja  3722-1234  99912-3456", and offers it through the system chooser. txtEmpresa and
     * txtTelefone are set only in onPostExecute.
     */
    public void CompartilharClick(View v){

        String comp = txtEmpresa.getText().toString();
        comp = comp + "  " + txtTelefone.getText().toString();
        if(!txtCelular.getText().equals("")){
            comp = comp + "  " + txtCelular.getText().toString();
        }

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, comp);
        sendIntent.setType("text/plain");
        Intent shareIntent = Intent.createChooser(sendIntent, null);
        startActivity(shareIntent);
    }

    class EmpresasAsyncTask extends AsyncTask<String,Void,List<EmpresaClasse>>{
        ProgressDialog dialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<EmpresaClasse> doInBackground(String... strings) {
            List<EmpresaClasse> csList;
            try {
                String url = "";
                JSONArray jArray;
                JSONObject json_data = null;

                    url = "http://listings.example/app/data.php?cod_empresa=" + cod;

                jArray = new Funcoes().ExecutarJson(url);

                try {
                    rowItems = new ArrayList<EmpresaClasse>();
                    rowItems.clear();
                    for (int i = 0; i < jArray.length(); i++) {
                        try {
                            json_data = jArray.getJSONObject(i);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }


                        try {
                            item = new EmpresaClasse();

                            // All eight keys must be present. A missing one throws from getString,
                            // and the row is logged and not added, but item has already been
                            // replaced by the partly filled object.
                            item.setCod(json_data.getString("cod_empresa"));
                            item.setNome(json_data.getString("nome"));
                            item.setTelefones(json_data.getString("telefones"));

                            item.setAnunciante(json_data.getString("anunciante"));
                            item.setEndereco(json_data.getString("endereco"));
                            item.setFoto(json_data.getString("foto"));
                            item.setTelefone(json_data.getString("telefone"));
                            item.setCelular(json_data.getString("celular"));
                            rowItems.add(item);
                        } catch (Exception e) {
                            Log.e("log_tag", "Erro ao inserir: " + e.toString());
                        }

                    }

                } catch (Exception e) {
                    Log.e("log_tag", "Erro " + e.toString());
                }
                csList = rowItems;

            } catch (Exception erro) {

                csList = null;

            }

            return csList;
        }

        @Override
        protected void onPostExecute(List<EmpresaClasse> convertedItems){
            super.onPostExecute(convertedItems);
            try {
                    txtEmpresa = (TextView) findViewById(R.id.txtEmpresa);
                    txtEmpresa.setText(item.getNome());

                    txtTelefone = (TextView) findViewById(R.id.txtTelefone);
                    txtTelefone2 = (TextView) findViewById(R.id.txtTelefone2);
                    txtTelefone2.setText("");
                    txtTelefone3 = (TextView) findViewById(R.id.txtTelefone3);
                    txtTelefone3.setText("");
                    // When "telefone" is empty, the "telefones" text is shown instead and then
                    // split below like any other value.
                    if (item.getTelefone().equals("")) {
                        txtTelefone.setText(item.getTelefones());
                    } else {
                        txtTelefone.setText(item.getTelefone());
                    }
                    // padding guarantees at least three parts after the split
                    txtTelefone.setText(txtTelefone.getText() + " / / ");

                    // Example: "3722-1234/3722-5678" becomes "3722-1234/3722-5678 / / " and splits
                    // into "3722-1234", "3722-5678 ", " " and " ". The first three parts go to the
                    // three TextViews, so an empty source gives three single spaces.
                    String[] Telefones = txtTelefone.getText().toString().split("/");
                    txtTelefone.setText(Telefones[0]);
                    txtTelefone2.setText(Telefones[1]);
                    txtTelefone3.setText(Telefones[2]);

                    txtCelular = (TextView) findViewById(R.id.txtCelular);
                    txtCelular.setText(item.getCelular());
                    // An empty celular hides both the call row and the WhatsApp row, which keeps
                    // WhatsAppClick from running on an empty number.
                    if(item.getCelular().equals("")){
                        llCelular.setVisibility(View.GONE);
                        llWhatsApp.setVisibility(View.GONE);
                    }
                    TextView txtEndereco = (TextView) findViewById(R.id.txtEndereco);
                    txtEndereco.setText(item.getEndereco());
                    ImageView img = (ImageView) findViewById(R.id.img);
                    // Picasso loads the "foto" value into img asynchronously. One catch covers the
                    // whole method, so an exception earlier in it leaves the remaining views
                    // unfilled.
                    Picasso.get().load(item.getFoto()).into(img);
            }catch (Exception erro){
                Log.e("inicio tabnews", erro.toString());
            }

        }
    }

}

/*
 * Lists the companies of the chosen city, either for a search term when the "pesquisa" extra is
 * present, or for a segment group given by the "codgrupo" and "segmento" extras. onCreate settles
 * the mode and the title, then starts EmpresasAsyncTask. The task builds the request from those
 * fields and MainActivity.Cidade, turns the JSON rows into EmpresaClasse items and binds them
 * through ListaEmpresasAdapter. Tapping an advertiser opens EmpresaActivity with its code, and an
 * empty result shows a no-results message.
 */
package com.teldevio.telefonico;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import classes.EmpresaClasse;
import classes.Funcoes;
import classes.ListaEmpresasAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListaEmpresasActivity extends AppCompatActivity {
    List<EmpresaClasse> rowItems;
    ListView lv;
    String segmento = "";
    String codgrupo = "";
    String pesquisa = "";
    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_lista_empresas);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            pesquisa = getIntent().getStringExtra("pesquisa");
            codgrupo = getIntent().getStringExtra("codgrupo");
            segmento = getIntent().getStringExtra("segmento");
            // A null pesquisa becomes "" so that doInBackground chooses the group request through
            // equals(""). A non-null one also replaces the segment name in the title, e.g. "pizza
            // - Andradina". An empty-string extra also leads to group mode.
            if(pesquisa == null){
                pesquisa = "";
            }else {
                segmento = pesquisa;
            }

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(segmento + " - " + MainActivity.Cidade);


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

    class EmpresasAsyncTask extends AsyncTask<String,Void,List<EmpresaClasse>> {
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
                // Spaces are replaced with %20 before validarString runs. The field itself is
                // overwritten, so pesquisa keeps the encoded term afterwards.
                pesquisa = pesquisa.replace(" ","%20");
                pesquisa = new Funcoes().validarString(pesquisa);

                // without a search term, list the companies of the selected group
                if(pesquisa.equals("")) {
                    // In group mode codgrupo is appended as received; in search mode it is not
                    // used and may be null.
                    url = "http://listings.example/app/data.php?grupo=" + codgrupo + "&cidade=" + new Funcoes().validarString(MainActivity.Cidade);
                }else{
                    url = "http://listings.example/app/data.php?pesquisa=" + pesquisa + "&cidade=" + new Funcoes().validarString(MainActivity.Cidade);
                }
                jArray = new Funcoes().ExecutarJson(url);

                try {
                    rowItems = new ArrayList<EmpresaClasse>();
                    rowItems.clear();
                    // ultEmpresa holds the name of the last row added and changes only when a row
                    // is added. Rows named A, A, B, A therefore produce A, B, A, because repeats
                    // that are not adjacent remain.
                    String ultEmpresa = "";
                    for (int i = 0; i < jArray.length(); i++) {
                        try {
                            json_data = jArray.getJSONObject(i);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }


                        try {
                            // skip consecutive rows of the same company
                            if (!ultEmpresa.equals(json_data.getString("nome"))){
                                EmpresaClasse item = new EmpresaClasse();

                                // A missing key among these five drops the row after logging, and
                                // ultEmpresa is not updated for it.
                                item.setCod(json_data.getString("cod_empresa"));
                                item.setNome(json_data.getString("nome"));
                                item.setTelefones(json_data.getString("telefones"));
                                item.setAnunciante(json_data.getString("anunciante"));
                                item.setFoto(json_data.getString("foto"));
                                rowItems.add(item);


                                ultEmpresa = json_data.getString("nome");
                            }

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
        protected void onPostExecute(List<EmpresaClasse> convertedItems) {
            super.onPostExecute(convertedItems);

            try {

                    lv = (ListView) findViewById(R.id.lstMenu);
                    ListaEmpresasAdapter adapter = new ListaEmpresasAdapter(getBaseContext(), convertedItems);
                    lv.setAdapter(adapter);

                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                            EmpresaClasse item = (EmpresaClasse) adapter.getAdapter().getItem(position);
                            // Only rows whose "anunciante" is exactly "SIM" open EmpresaActivity;
                            // taps on other rows do nothing. The "cod" extra is what
                            // EmpresaActivity appends to its company request.
                            if(item.getAnunciante().equals("SIM")) {
                                Intent intent = new Intent(getApplicationContext(), EmpresaActivity.class);
                                intent.putExtra("cod", item.getCod());
                                startActivity(intent);
                            }
                        }
                    });
                    // The no-results text is shown only when the adapter reports zero rows;
                    // nothing in this class hides it again.
                    if(adapter.getCount() == 0){
                        TextView txtSemResultados = (TextView) findViewById(R.id.txtSemResultados);
                        txtSemResultados.setVisibility(View.VISIBLE);
                    }
            } catch (Exception erro) {
                Log.e("inicio tabnews", erro.toString());
            }

        }
    }

}

/*
 * Shows a fixed list of three cities. A tap stores the choice in the static MainActivity.Cidade,
 * writes it under the key "cidade" to a properties file in the app's files directory, and closes
 * the screen. When the boolean extra "segmentos" is set, the same ListView is reused: a background
 * task fetches the chosen city's segments as JSON, builds EmpresaClasse rows and swaps in a
 * SegmentosAdapter whose taps open ListaEmpresasActivity. MainActivity.Cidade is the state shared
 * with the other screens, which read it for titles and request parameters.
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
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import classes.EmpresaClasse;
import classes.Funcoes;
import classes.SegmentosAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CidadesActivity extends AppCompatActivity {
    List<EmpresaClasse> rowItems;
    ListView lv;
    /**
     * List positions map straight to indexes in this array, so the click handler reads the city
     * back with cidades[position].
     */
    String cidades[] = {"Andradina","Ilha Solteira","Três Lagoas"};
    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.activity_segmentos);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("Selecione a cidade");

                lv = findViewById(R.id.lstMenu);

            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    this, android.R.layout.simple_list_item_1, cidades);

            lv.setAdapter(adapter);

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, View view,
                                        int position, long id) {

                    Toast.makeText(getApplicationContext(),
                            "Cidade selecionada " + cidades[position],
                            Toast.LENGTH_LONG).show();
                    try{
                        // Each selection creates a new Properties holding only "cidade", and
                        // store() writes through a fresh FileOutputStream, so a successful write
                        // replaces the whole file with the latest choice.
                        Properties prop = new Properties();
                        prop.setProperty("cidade",cidades[position]);
                        prop.store(new FileOutputStream(new File(getFilesDir(), "gradle.properties")),null);
                    } catch(IOException ex){
                        // A failed write is only printed; the city is still set in memory and the
                        // screen still closes.
                        ex.printStackTrace();
                    }

                    // EmpresaActivity and ListaEmpresasActivity read this static field for their
                    // titles, and the segment and company-list requests send it as the city.
                    MainActivity.Cidade = cidades[position];
                    finish();
                }

            });

            // Opened from MainActivity's "Segmentos" button: the same list shows the city's segments.
            if (getIntent().getBooleanExtra("segmentos", false)) {
                // In segment mode the city list and its listener are installed first. They stay
                // active until onPostExecute replaces both, so a tap before the data arrives still
                // selects a city.
                getSupportActionBar().setTitle(MainActivity.Cidade);
                new SegmentosAsyncTask().execute();
            }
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
     * Runs the segment request off the UI thread. doInBackground fills the activity's rowItems
     * field, and onPostExecute binds the result to lv back on the UI thread.
     */
    class SegmentosAsyncTask extends AsyncTask<String,Void,List<EmpresaClasse>>{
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

                // The city is taken from MainActivity.Cidade at the moment the task runs and
                // passed through Funcoes.validarString before being appended to the query.
                url = "http://listings.example/app/data.php?tela=segmentos&cidade=" + new Funcoes().validarString(MainActivity.Cidade);

                jArray = new Funcoes().ExecutarJson(url);

                try {
                    // A row whose "grupo" or "cod_grupo" field can't be read is logged and left
                    // out; the remaining rows are still added.
                    rowItems = new ArrayList<EmpresaClasse>();
                    rowItems.clear();
                    for (int i = 0; i < jArray.length(); i++) {
                        try {
                            json_data = jArray.getJSONObject(i);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }


                        try {

                            EmpresaClasse item = new EmpresaClasse();

                            item.setGrupo(json_data.getString("grupo"));
                            item.setCodGrupo(json_data.getString("cod_grupo"));
                            rowItems.add(item);
                        } catch (Exception e) {
                            Log.e("log_tag", "Erro ao inserir: " + e.toString());
                        }

                    }

                } catch (Exception e) {
                    Log.e("log_tag", "Erro " + e.toString());
                }
                // If only the parsing fails, rowItems holds what was built so far. An exception
                // escaping the outer block, such as one from ExecutarJson, makes the result null.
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

                    lv = (ListView) findViewById(R.id.lstMenu);
                    SegmentosAdapter adapter = new SegmentosAdapter(getBaseContext(), convertedItems);
                    lv.setAdapter(adapter);

                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                            // The tapped row's code and name become the "codgrupo" and "segmento"
                            // extras, which ListaEmpresasActivity reads in onCreate for its title
                            // and its group request.
                            EmpresaClasse item = (EmpresaClasse) adapter.getAdapter().getItem(position);
                            Intent intent = new Intent(getApplicationContext(), ListaEmpresasActivity.class);
                            intent.putExtra("codgrupo", item.getCodGrupo());
                            intent.putExtra("segmento", item.getGrupo());
                            startActivity(intent);
                        }
                    });

            }catch (Exception erro){
                Log.e("inicio tabnews", erro.toString());
            }

        }
    }

}

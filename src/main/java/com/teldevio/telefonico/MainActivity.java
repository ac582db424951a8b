/*
 * Home screen that loads the saved city into the shared static Cidade, shows it as the toolbar
 * title and opens the company list or the city picker. onCreate reads the city from a properties
 * file in the app's files directory and starts CidadesActivity when none is stored. onResume
 * reapplies the title, so a city chosen there appears on return.
 */
package com.teldevio.telefonico;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class MainActivity extends AppCompatActivity {
    /**
     * The chosen city, read by every screen for titles and request URLs. CidadesActivity sets it.
     */
    public static String Cidade = "";
    EditText txtPesquisa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        txtPesquisa = (EditText) findViewById(R.id.txtPesquisa);

        // CidadesActivity keeps the chosen city in this file.
        try {
            Properties prop = new Properties();
            prop.load(new FileInputStream(new File(getFilesDir(), "gradle.properties")));
            // A missing key yields "", which the check below treats like no city. A missing file
            // throws instead and is only logged, leaving Cidade at its previous value.
            Cidade = prop.getProperty("cidade", "");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The picker opens over this screen, which is not finished.
        if (Cidade.equals("")) {
            startActivity(new Intent(this, CidadesActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed here so the title follows a city chosen in CidadesActivity.
        getSupportActionBar().setTitle(Cidade);
    }

    public void PesquisarClick(View v) {
        Intent intent = new Intent(this, ListaEmpresasActivity.class);
        // The raw text is passed on; MainActivityTest expects "São João" to reach the server as
        // pesquisa=Sao%20Joao.
        intent.putExtra("pesquisa", txtPesquisa.getText().toString());
        startActivity(intent);
    }

    public void SegmentosClick(View v) {
        Intent intent = new Intent(this, CidadesActivity.class);
        // With this flag CidadesActivity lists the city's segments instead of cities, as
        // CidadesActivityTest checks.
        intent.putExtra("segmentos", true);
        startActivity(intent);
    }

    public void CidadeClick(View v) {
        startActivity(new Intent(this, CidadesActivity.class));
    }
}

/*
 * Checks how MainActivity starts and how it searches. guardarCidade writes the city file that the
 * screen reads in onCreate. With that file the title shows the city and no picker opens; without
 * it CidadesActivity is started. A search from the home screen reaches the company list with the
 * term accent-stripped and encoded, followed by the city.
 */
package com.teldevio.telefonico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends TesteTela {

    private void guardarCidade(String cidade) throws Exception {
        Properties prop = new Properties();
        prop.setProperty("cidade", cidade);
        // Written with the same file name and key that MainActivity loads.
        prop.store(new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "gradle.properties")), null);
    }

    @Test
    public void abreComACidadeGuardada() throws Exception {
        guardarCidade("Três Lagoas");
        MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Três Lagoas", tela.getSupportActionBar().getTitle());
        assertNull(shadowOf(tela).getNextStartedActivity());
    }

    @Test
    public void semCidadeAbreAEscolha() {
        // No city file is written in this test and TesteTela clears Cidade, so the picker is
        // expected to open.
        MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent pedido = shadowOf(tela).getNextStartedActivity();
        assertEquals(CidadesActivity.class.getName(), pedido.getComponent().getClassName());
    }

    @Test
    public void pesquisarEmpresas() throws Exception {
        guardarCidade("Andradina");
        resposta = "[{\"cod_empresa\":\"4\",\"nome\":\"Padaria São João\",\"telefones\":\"18 3722-1000\",\"anunciante\":\"NAO\",\"foto\":\"\"}]";
        MainActivity inicio = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) inicio.findViewById(R.id.txtPesquisa)).setText("São João");
        clicar(inicio, "Pesquisar");
        // The started Intent carries the search text to the list screen that is built next.
        Intent pedido = shadowOf(inicio).getNextStartedActivity();
        ListaEmpresasActivity tela = Robolectric.buildActivity(ListaEmpresasActivity.class, pedido).setup().get();
        ListView lista = tela.findViewById(R.id.lstMenu);
        esperar(() -> lista.getAdapter() != null);

        // "São João" arrives as Sao%20Joao, with the city after it.
        assertEquals("pesquisa=Sao%20Joao&cidade=Andradina", consulta);
        assertEquals(1, lista.getAdapter().getCount());
    }
}

/*
 * Robolectric checks of the city picker in both of its modes. Picking a city must show a toast,
 * put the city in MainActivity.Cidade and in gradle.properties under "cidade", and close the
 * screen. The Up arrow closes it without touching the city. In segment mode, opened through
 * MainActivity's Segmentos button, the screen fetches the city's segments, titles itself with the
 * city and opens the company list for the tapped segment.
 */
package com.teldevio.telefonico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import classes.SegmentosAdapter;

public class CidadesActivityTest extends TesteTela {

    @Test
    public void escolherCidadeGuardaEFecha() throws Exception {
        CidadesActivity tela = Robolectric.buildActivity(CidadesActivity.class).setup().get();
        // The third row of the city list is expected to be Três Lagoas.
        shadowOf((ListView) tela.findViewById(R.id.lstMenu)).performItemClick(2);

        assertEquals("Cidade selecionada Três Lagoas", ShadowToast.getTextOfLatestToast());
        assertEquals("Três Lagoas", MainActivity.Cidade);
        Properties prop = new Properties();
        // This is the file MainActivity loads in onCreate, so the choice is kept for later starts.
        prop.load(new FileInputStream(new File(tela.getFilesDir(), "gradle.properties")));
        assertEquals("Três Lagoas", prop.getProperty("cidade"));
        assertTrue(tela.isFinishing());
    }

    @Test
    public void setaParaCimaFechaSemMudarACidade() {
        // Set before the screen is built so the test can confirm the Up arrow leaves it unchanged.
        MainActivity.Cidade = "Andradina";
        CidadesActivity tela = Robolectric.buildActivity(CidadesActivity.class).setup().get();
        tela.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));

        assertTrue(tela.isFinishing());
        assertEquals("Andradina", MainActivity.Cidade);
    }

    @Test
    public void segmentosDaCidade() throws Exception {
        MainActivity.Cidade = "Ilha Solteira";
        resposta = "[{\"grupo\":\"Farmácias\",\"cod_grupo\":\"7\"},{\"grupo\":\"Padarias\",\"cod_grupo\":\"9\"}]";
        MainActivity inicio = Robolectric.buildActivity(MainActivity.class).setup().get();
        clicar(inicio, "Segmentos");
        // Reuses the exact Intent MainActivity started, so the segmentos extra reaches the picker.
        Intent pedido = shadowOf(inicio).getNextStartedActivity();
        CidadesActivity tela = Robolectric.buildActivity(CidadesActivity.class, pedido).setup().get();
        ListView lista = tela.findViewById(R.id.lstMenu);
        // The segments come from a background request, so the test waits until the list's adapter
        // becomes a SegmentosAdapter.
        esperar(() -> lista.getAdapter() instanceof SegmentosAdapter);

        // The city goes into the query with its space encoded as %20.
        assertEquals("tela=segmentos&cidade=Ilha%20Solteira", consulta);
        assertEquals("Ilha Solteira", tela.getSupportActionBar().getTitle());
        assertEquals(2, lista.getAdapter().getCount());
        TextView linha = (TextView) lista.getAdapter().getView(1, null, lista);
        assertEquals("Padarias", linha.getText().toString());

        // Row 1 passes its cod_grupo 9 and grupo Padarias on as the codgrupo and segmento extras.
        shadowOf(lista).performItemClick(1);
        Intent empresas = shadowOf(tela).getNextStartedActivity();
        assertEquals(ListaEmpresasActivity.class.getName(), empresas.getComponent().getClassName());
        assertEquals("9", empresas.getStringExtra("codgrupo"));
        assertEquals("Padarias", empresas.getStringExtra("segmento"));
    }
}

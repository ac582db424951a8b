/*
 * Checks the company list for a segment. abrirSegmento opens ListaEmpresasActivity for segment 7,
 * Farmácias, in Três Lagoas and waits for an adapter. The tests cover the request and title, the
 * different row layouts for advertisers and others, the empty notice, dialling from a row, and
 * that only advertiser rows open a company page.
 */
package com.teldevio.telefonico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ListaEmpresasActivityTest extends TesteTela {
    ListaEmpresasActivity tela;
    ListView lista;

    private void abrirSegmento() throws Exception {
        MainActivity.Cidade = "Três Lagoas";
        Intent pedido = new Intent().putExtra("codgrupo", "7").putExtra("segmento", "Farmácias");
        tela = Robolectric.buildActivity(ListaEmpresasActivity.class, pedido).setup().get();
        lista = tela.findViewById(R.id.lstMenu);
        esperar(() -> lista.getAdapter() != null);
    }

    /**
     * Company 12 appears twice, and the list is expected to drop the duplicate: three rows come in
     * and two are shown.
     */
    private static final String EMPRESAS = "["
            + "{\"cod_empresa\":\"12\",\"nome\":\"Drogaria Central\",\"telefones\":\"18 3521 1000\",\"anunciante\":\"SIM\",\"foto\":\"\"},"
            + "{\"cod_empresa\":\"12\",\"nome\":\"Drogaria Central\",\"telefones\":\"18 3521 1000\",\"anunciante\":\"SIM\",\"foto\":\"\"},"
            + "{\"cod_empresa\":\"15\",\"nome\":\"Farmácia Popular\",\"telefones\":\"18 3521 2000\",\"anunciante\":\"NAO\",\"foto\":\"\"}]";

    @Test
    public void empresasDoSegmento() throws Exception {
        resposta = EMPRESAS;
        abrirSegmento();

        // The city's accent is stripped and its space encoded, so Três Lagoas becomes
        // Tres%20Lagoas. The segment is sent by its code, not its name.
        assertEquals("grupo=7&cidade=Tres%20Lagoas", consulta);
        // The title is the segment name, then " - ", then the city.
        assertEquals("Farmácias - Três Lagoas", tela.getSupportActionBar().getTitle());
        assertEquals(2, lista.getAdapter().getCount());
        // Anunciante "SIM" shows the advertiser block; with "NAO" it is hidden and the plain name
        // field carries the name.
        View anunciante = lista.getAdapter().getView(0, null, lista);
        assertEquals(View.VISIBLE, anunciante.findViewById(R.id.llAnunciante).getVisibility());
        assertEquals("Drogaria Central", ((TextView) anunciante.findViewById(R.id.nomeAnunciante)).getText().toString());
        View outra = lista.getAdapter().getView(1, null, lista);
        assertEquals(View.GONE, outra.findViewById(R.id.llAnunciante).getVisibility());
        assertEquals("Farmácia Popular", ((TextView) outra.findViewById(R.id.txtEmpresa)).getText().toString());
    }

    @Test
    public void semEmpresasMostraAviso() throws Exception {
        // resposta keeps TesteTela's default "[]", so no companies arrive.
        abrirSegmento();

        assertEquals(View.VISIBLE, tela.findViewById(R.id.txtSemResultados).getVisibility());
    }

    @Test
    public void discarDaLista() throws Exception {
        resposta = EMPRESAS;
        abrirSegmento();
        lista.getAdapter().getView(1, null, lista).findViewById(R.id.txtTelefone).performClick();

        // Read from the application's record of started activities.
        Intent discar = shadowOf(tela.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, discar.getAction());
        // Spaces are removed, so "18 3521 2000" dials as tel:1835212000.
        assertEquals("tel:1835212000", discar.getDataString());
    }

    @Test
    public void soAnuncianteAbrePagina() throws Exception {
        resposta = EMPRESAS;
        abrirSegmento();
        // Row 1 is the non-advertiser, so tapping it starts nothing.
        shadowOf(lista).performItemClick(1);
        assertNull(shadowOf(tela).getNextStartedActivity());

        shadowOf(lista).performItemClick(0);
        Intent pagina = shadowOf(tela).getNextStartedActivity();
        assertEquals(EmpresaActivity.class.getName(), pagina.getComponent().getClassName());
        // The page receives the company's cod_empresa as the cod extra.
        assertEquals("12", pagina.getStringExtra("cod"));
    }
}

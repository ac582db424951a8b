/*
 * Checks the company page built from one fetched JSON row. abrirEmpresa serves a row whose
 * telefones joins three numbers with " / " and whose celular varies, opens EmpresaActivity with
 * cod 12 and waits for the name to appear. The tests then check the split phone fields, the hiding
 * of the mobile and WhatsApp rows when celular is empty, the dial intents, the WhatsApp send
 * intent with its error toast, and the share text.
 */
package com.teldevio.telefonico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EmpresaActivityTest extends TesteTela {
    EmpresaActivity tela;

    private void abrirEmpresa(String celular) throws Exception {
        resposta = "[{\"cod_empresa\":\"12\",\"nome\":\"Drogaria Central\",\"telefones\":\"18 3521-1000 / 18 3521-2000 / 18 3521-3000\","
                + "\"anunciante\":\"SIM\",\"endereco\":\"Rua Paraná, 100\",\"foto\":\"\",\"telefone\":\"\",\"celular\":\"" + celular + "\"}]";
        MainActivity.Cidade = "Andradina";
        tela = Robolectric.buildActivity(EmpresaActivity.class, new Intent().putExtra("cod", "12")).setup().get();
        // The row is fetched off the main thread, so the test waits on the name view rather than
        // asserting right after setup.
        esperar(() -> "Drogaria Central".equals(texto(R.id.txtEmpresa)));
    }

    private String texto(int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    private Intent proximaTela() {
        return shadowOf(tela).getNextStartedActivity();
    }

    @Test
    public void paginaDaEmpresa() throws Exception {
        abrirEmpresa("99123-4567");

        assertEquals("Carregando empresa…", ShadowToast.getTextOfLatestToast());
        assertEquals("cod_empresa=12", consulta);
        // Trimmed because the split pieces may keep the spaces around the slashes.
        assertEquals("18 3521-1000", texto(R.id.txtTelefone).trim());
        assertEquals("18 3521-2000", texto(R.id.txtTelefone2).trim());
        assertEquals("18 3521-3000", texto(R.id.txtTelefone3).trim());
        assertEquals("99123-4567", texto(R.id.txtCelular));
        assertEquals("Rua Paraná, 100", texto(R.id.txtEndereco));
        assertEquals(View.VISIBLE, tela.findViewById(R.id.llWhatsapp).getVisibility());
    }

    @Test
    public void semCelularEscondeCelularEWhatsApp() throws Exception {
        abrirEmpresa("");

        assertEquals(View.GONE, tela.findViewById(R.id.llCelular).getVisibility());
        assertEquals(View.GONE, tela.findViewById(R.id.llWhatsapp).getVisibility());
    }

    @Test
    public void discarDaPagina() throws Exception {
        abrirEmpresa("99123-4567");
        // Dialled numbers drop spaces but keep hyphens: "18 3521-1000" becomes tel:183521-1000.
        // The mobile row dials celular as it is.
        String[] esperados = {"tel:183521-1000", "tel:183521-2000", "tel:183521-3000", "tel:99123-4567"};
        int[] vistas = {R.id.txtTelefone, R.id.txtTelefone2, R.id.txtTelefone3, R.id.llCelular};
        for (int i = 0; i < vistas.length; i++) {
            tela.findViewById(vistas[i]).performClick();
            Intent discar = proximaTela();
            assertEquals(Intent.ACTION_DIAL, discar.getAction());
            assertEquals(esperados[i], discar.getDataString());
        }
    }

    @Test
    public void whatsApp() throws Exception {
        abrirEmpresa("99123-4567");
        tela.findViewById(R.id.llWhatsapp).performClick();

        Intent envio = proximaTela();
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("com.whatsapp", envio.getPackage());
        // Built from celular: "99123-4567" loses its hyphen and gets 5518 in front, giving
        // 5518991234567.
        assertEquals("5518991234567@s.whatsapp.net", envio.getStringExtra("jid"));

        // Without WhatsApp installed the error shows as a toast.
        shadowOf(tela.getApplication()).checkActivities(true);
        tela.findViewById(R.id.llWhatsapp).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Erro\nandroid.content.ActivityNotFoundException"));
    }

    @Test
    public void compartilhar() throws Exception {
        abrirEmpresa("99123-4567");
        clicar(tela, "Compartilhar");

        Intent escolha = proximaTela();
        assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
        Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected text fixes the exact spacing the screen puts between the name, the first
        // phone and celular.
        assertEquals("Drogaria Central  18 3521-1000   99123-4567", envio.getStringExtra(Intent.EXTRA_TEXT));
    }
}

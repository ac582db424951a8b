/*
 * Base for the screen tests. Before each test it starts a JDK HttpServer on a free loopback port,
 * which answers /app/data.php with the field resposta and records the raw query in consulta. It
 * also points the JVM's HTTP proxy properties at that server, registers Picasso's provider and
 * clears the shared city. Subclasses set resposta before opening a screen, wait with esperar and
 * read consulta afterwards.
 */
package com.teldevio.telefonico;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Screen tests: the data server answered by a server on a loopback port, reached as a proxy.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TesteTela {
    HttpServer servidor;
    protected String resposta = "[]";
    /**
     * Volatile because the server thread writes it and the test thread reads it.
     */
    protected volatile String consulta;

    @Before
    public void iniciar() throws Exception {
        servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        servidor.createContext("/app/data.php", troca -> {
            consulta = troca.getRequestURI().getRawQuery();
            // Accented responses are sent as ISO-8859-1 bytes.
            byte[] corpo = resposta.getBytes("ISO-8859-1");
            // A fixed length makes the server send the body unchunked; an empty resposta would
            // give 0, which HttpServer treats as chunked.
            troca.sendResponseHeaders(200, corpo.length);
            try (OutputStream saida = troca.getResponseBody()) {
                saida.write(corpo);
            }
        });
        servidor.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The port is read from the bound server, because port 0 asked the system for a free one.
        System.setProperty("http.proxyPort", String.valueOf(servidor.getAddress().getPort()));
        Robolectric.setupContentProvider(PicassoProvider.class, "com.teldevio.telefonico.com.squareup.picasso");
        // Clears the static city so that one test's choice does not carry over into the next.
        MainActivity.Cidade = "";
    }

    @After
    public void parar() {
        // The proxy properties stay set; the next test's iniciar overwrites them.
        servidor.stop(0);
    }

    /** Runs the main looper until the condition holds, as the background tasks answer. */
    protected static void esperar(Callable<Boolean> condicao) throws Exception {
        // Runs at most 1000 rounds of 10 ms, about 10 s. If the condition never holds it returns
        // quietly and the test's assertions report the failure.
        for (int i = 0; i < 1000 && !condicao.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks the view that shows this text, as a user would. */
    static void clicar(Activity tela, String texto) {
        ArrayList<View> achadas = new ArrayList<>();
        tela.getWindow().getDecorView().findViewsWithText(achadas, texto, View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException when no view shows the text; when several views show
        // it, the first one found is clicked.
        achadas.get(0).performClick();
    }
}

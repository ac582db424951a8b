/*
 * Unit checks of Funcoes: accent stripping with space encoding, weekday abbreviations numbered
 * from Sunday, and ExecutarJson returning null for a port with no listener and for a body that is
 * a JSON object rather than an array.
 */
package classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.teldevio.telefonico.TesteTela;

import java.net.ServerSocket;

import org.junit.Test;

public class FuncoesTest extends TesteTela {

	@Test
	public void validarStringTiraAcentosECodificaEspacos() {
		assertEquals("Sao%20Joao", new Funcoes().validarString("São João"));
	}

	@Test
	public void pesquisarDiaSemanaComecaNoDomingo() {
		Funcoes funcoes = new Funcoes();
		assertEquals("Dom", funcoes.pesquisarDiaSemana(1));
		assertEquals("Sáb", funcoes.pesquisarDiaSemana(7));
		assertEquals("", funcoes.pesquisarDiaSemana(8));
	}

	@Test
	public void executarJsonDaNuloSemServidor() throws Exception {
		int porta;
		// Binding port 0 and then closing the socket gives a local port that nothing listens on.
		try (ServerSocket fechado = new ServerSocket(0)) {
			porta = fechado.getLocalPort();
		}
		assertNull(new Funcoes().ExecutarJson("http://127.0.0.1:" + porta + "/app/data.php"));
	}

	@Test
	public void executarJsonDaNuloParaRespostaQueNaoEArray() {
		resposta = "{\"erro\": 1}";
		// The request goes through the proxy TesteTela sets up; its server answers with resposta
		// and records the query in consulta.
		assertNull(new Funcoes().ExecutarJson("http://listings.example/app/data.php?cod_empresa=1"));
		assertEquals("cod_empresa=1", consulta);
	}
}

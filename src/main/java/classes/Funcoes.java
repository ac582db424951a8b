/*
 * Holds three independent helpers that share no state and can be called in any order. One turns a
 * day-of-week number into a Portuguese three-letter abbreviation. One strips the listed accented
 * letters to plain ASCII and encodes spaces for use in a URL. One sends an empty POST to a URL,
 * reads the whole reply as text and parses it as a JSON array, returning null when either the
 * request or the parsing fails.
 */
package classes;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

public class Funcoes {
	/**
	 * Numbers 1 to 7 map to Sunday through Saturday, the same numbering java.util.Calendar uses
	 * for DAY_OF_WEEK; any other value returns the empty string.
	 */
	public String pesquisarDiaSemana(int DiaSemana){
		String sDiaSemana = "";
		switch (DiaSemana){
		case 1:
			sDiaSemana = "Dom";
			break;
		case 2:
			sDiaSemana = "Seg";
			break;
		case 3:
			sDiaSemana = "Ter";
			break;
		case 4:
			sDiaSemana = "Qua";
			break;
		case 5:
			sDiaSemana = "Qui";
			break;
		case 6:
			sDiaSemana = "Sex";
			break;
		case 7:
			sDiaSemana = "Sáb";
			break;
		}
		return sDiaSemana;
		
	}
	
	/**
	 * Only the listed characters change and spaces become %20, so "São Paulo" gives "Sao%20Paulo";
	 * other characters such as % or & pass through unchanged, and a null argument throws.
	 */
	public String validarString(String palavra){
		
		
		palavra = palavra.replace("á","a")
						 .replace("ã","a")
						 .replace("à","a")
						 .replace("â","a")
						 
						 .replace("Á","A")
						 .replace("Ã","A")
						 .replace("À","A")
						 .replace("Â","A")
						 
						 .replace("é","e")
						 .replace("ê","e")
						 
						 
						 .replace("É","E")
						 .replace("Ê","E")
						 
						 .replace("í","i")
						 .replace("Í","I")
						 
						 .replace("õ","o")
						 .replace("ó","o")
						 .replace("Ó","O")
						 .replace("Õ","O")
						 
						 .replace("ú","u") 
						 .replace("Ú","U")
						 .replace("ç","c")
						 .replace("Ç","C")


						 
						 .replace(" ","%20")
		;
		return palavra;
	}

	/**
	 * url is the address of a POST with no body. Returns null on any connection or read
	 * failure.
	 */
	public JSONArray ExecutarJson(String url){
		InputStream inputStream = null;
		String result;
		JSONArray jArray;

		HttpClient httpcliente = new DefaultHttpClient();
		try {
			HttpPost httppost = new HttpPost(url);
			HttpResponse response = httpcliente.execute(httppost);   
			HttpEntity entity = response.getEntity();
			inputStream = entity.getContent();

			//agora buscar os dados em formatos json:
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,"iso-8859-1"),8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null){
				sb.append(line + "\n");

			}

			inputStream.close();
			result = sb.toString();
		} catch (Exception e) {
			Log.e("log_tag","Erro ao conectar: "+ e.toString());
			return null;
		} finally {
			// Closes the connection, and with it the body's stream, also when reading fails.
			httpcliente.getConnectionManager().shutdown();
		}

		// agora captura o resultado no json:
		try {
			// A reply that is not a JSON array, such as a JSON object or an empty body, also
			// yields null, so callers cannot tell a parse failure from a connection failure.
			jArray = new JSONArray(result);

		} catch (Exception e) {
			jArray = null;
		}
		return jArray;


	}


}

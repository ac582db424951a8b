/*
 * Checks how MenuAdapter renders a tip row in its locked and open states. The dica helper builds a
 * row with a fixed title, time, tip and wrong-result image, varying only the VIP flag, second
 * result image, odd and linearData. The test inflates one row of each kind and checks which
 * sections show and what they contain.
 */
package classes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldevio.telefonico.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuAdapterTest {

	private MenuClasse dica(String vip, int resultado2, String odd, int linearData) {
		MenuClasse p = new MenuClasse();
		p.settitulo("Brasil x Chile");
		p.setHora("20:30:00");
		p.settip1("Mais de 2 gols");
		p.setImageResultado1(R.drawable.errado);
		p.setImageResultado2(resultado2);
		p.setVIP(vip);
		p.setOdd(odd);
		p.setLinearData(linearData);
		return p;
	}

	@Test
	public void linhasDasDicas() {
		MenuAdapter adapter = new MenuAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
				dica("", 0, "0", 1), dica("VIP", R.drawable.certo, "1.85", 0)));

		View bloqueada = adapter.getView(0, null, null);
		// The stored time 20:30:00 is shown cut to hours and minutes.
		assertEquals("20:30", ((TextView) bloqueada.findViewById(R.id.hora)).getText().toString());
		// An empty VIP locks the row: the lock shows, the tip text is blank and resultado1 shows
		// certo even though the row was given errado.
		assertEquals(View.VISIBLE, bloqueada.findViewById(R.id.locked).getVisibility());
		assertEquals("", ((TextView) bloqueada.findViewById(R.id.tip1)).getText().toString());
		assertEquals(R.drawable.certo, shadowOf(((ImageView) bloqueada.findViewById(R.id.resultado1)).getDrawable()).getCreatedFromResId());
		// Odd "0" and the locked state go with hidden second-tip, odd and date sections; the open
		// row below shows all three.
		assertEquals(View.GONE, bloqueada.findViewById(R.id.lineartips2).getVisibility());
		assertEquals(View.GONE, bloqueada.findViewById(R.id.llodd).getVisibility());
		assertEquals(View.GONE, bloqueada.findViewById(R.id.linearData).getVisibility());

		View aberta = adapter.getView(1, null, null);
		assertEquals(View.GONE, aberta.findViewById(R.id.locked).getVisibility());
		assertEquals("Mais de 2 gols", ((TextView) aberta.findViewById(R.id.tip1)).getText().toString());
		// Unlocked, resultado1 shows the image set on the row.
		assertEquals(R.drawable.errado, shadowOf(((ImageView) aberta.findViewById(R.id.resultado1)).getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, aberta.findViewById(R.id.lineartips2).getVisibility());
		assertEquals(View.VISIBLE, aberta.findViewById(R.id.llodd).getVisibility());
		assertEquals(View.VISIBLE, aberta.findViewById(R.id.linearData).getVisibility());
	}
}

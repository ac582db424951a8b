/*
 * Fills the rows of a list of tips from MenuClasse items, reusing row views through a ViewHolder
 * cached in each view's tag. Each bind sets the texts and icons, then applies visibility rules in
 * a fixed order. An empty VIP value locks the row. A zero second result hides the second tip. A
 * linearData of 1 hides the date block. An odd of "0" hides the odd block. Because views are
 * recycled, every visibility that a rule can change is set again on each bind.
 */
package classes;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldevio.telefonico.R;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<MenuClasse> listMenu;
	private ViewHolder holder;

	public MenuAdapter(Context context, List<MenuClasse> itens) {
		mInflater = LayoutInflater.from(context);
		listMenu = itens;
	}

	public int getCount() {
		return listMenu.size();
	}

	public Object getItem(int index) {
		return listMenu.get(index);
	}

	public long getItemId(int index) {
		return index;
	}

	public View getView(int posicao, View convertView, ViewGroup parent) {
		try {

			// Only a fresh row is inflated and searched for its children; a recycled row gets its
			// cached holder back from the tag.
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.list_tips, null);
				holder = new ViewHolder();
				holder.img = (ImageView)  convertView.findViewById(R.id.pais);
				holder.txtTitulo = (TextView)  convertView.findViewById(R.id.titulo);
				holder.txtDescricao = (TextView)  convertView.findViewById(R.id.descricao);
				holder.txtData =  (TextView)  convertView.findViewById(R.id.txtData);
				holder.linearData =  (LinearLayout) convertView.findViewById(R.id.linearData);
				holder.txtHora =  (TextView)  convertView.findViewById(R.id.hora);
				holder.txtLiga =  (TextView)  convertView.findViewById(R.id.liga);
				holder.imgLocked =  (ImageView)  convertView.findViewById(R.id.locked);

				holder.txtTip1 =  (TextView)  convertView.findViewById(R.id.tip1);
				holder.txtBet1 =  (TextView)  convertView.findViewById(R.id.bet1);
				holder.imgResultado1 =  (ImageView)  convertView.findViewById(R.id.resultado1);

				holder.txtTip2 =  (TextView)  convertView.findViewById(R.id.tip2);
				holder.txtBet2 =  (TextView)  convertView.findViewById(R.id.bet2);
				holder.imgResultado2 =  (ImageView)  convertView.findViewById(R.id.resultado2);

				holder.linear2 =  (LinearLayout)  convertView.findViewById(R.id.lineartips2);
				 holder.llOdd =  (LinearLayout)convertView.findViewById(R.id.llodd);
				holder.txtOdd =  (TextView)  convertView.findViewById(R.id.odd);
				 
				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			MenuClasse p = listMenu.get(posicao);
			holder.img.setImageResource(p.getImageId());
			holder.txtTitulo.setText(p.gettitulo());
			holder.txtDescricao.setText(p.getDesc());

			holder.txtLiga.setText(p.getLiga());
			// Keeps the first five characters, so "14:30:00" shows as "14:30"; a shorter or null
			// value throws, and the catch below logs it.
			holder.txtHora.setText(p.getHora().substring(0,5));
			holder.txtData.setText(p.getData());

			holder.txtTip1.setText(p.gettip1());
			holder.txtBet1.setText(p.getbet1());
			holder.imgResultado1.setImageResource(p.getImageResultado1());

			holder.txtTip2.setText(p.gettip2());
			holder.txtBet2.setText(p.getbet2());
			holder.imgResultado2.setImageResource(p.getImageResultado2());
			
			// Reset on every bind so that a recycled view from a locked row does not keep showing
			// the lock.
			holder.imgLocked.setVisibility(View.GONE);
			// An empty VIP value locks the row: a "wrong" result icon is swapped for the "right"
			// one, the lock shows, the first tip text is cleared and the second tip block is
			// hidden. A null VIP throws.
			if(p.getVIP().equals("")){
				if (p.getImageResultado1()== R.drawable.errado){
					holder.imgResultado1.setImageResource(R.drawable.certo);
				}
				holder.imgLocked.setVisibility(View.VISIBLE);
				holder.txtTip1.setText("");
				holder.linear2.setVisibility(View.GONE);
			}



			// This runs after the VIP block and sets linear2's final visibility, so a nonzero
			// second result shows the second tip block even on a locked row.
			if(p.getImageResultado2() == 0){
				holder.linear2.setVisibility(View.GONE);
			}else{
				holder.linear2.setVisibility(View.VISIBLE);
			}

			// Only the value 1 hides the date block; any other value, including the default 0,
			// shows it.
			if(p.getLinearData() == 1){
				holder.linearData.setVisibility(View.GONE);
			}else{
				holder.linearData.setVisibility(View.VISIBLE);
			}

			// Only the exact string "0" hides the odd block, so "0.0" still shows. The text below
			// is set either way.
			if(p.getOdd().equals("0")){
				holder.llOdd.setVisibility(View.GONE);
			}else{
				holder.llOdd.setVisibility(View.VISIBLE);
			}

			holder.txtOdd.setText(p.getOdd());
		} catch (Exception e) {
			// A failure while binding is logged, and the view is returned with whatever fields
			// were set before the failure.
			Log.e("inicio tabnews", e.toString());
		}
		return convertView;
	}

	static class ViewHolder {
		private ImageView img;
		
		private TextView txtTitulo;
		private TextView txtDescricao;
		private TextView txtData;
		private TextView txtHora;
		private TextView txtLiga;
		
		private TextView txtTip1;
		private TextView txtBet1;
		private ImageView imgResultado1;
		
		private TextView txtTip2;
		private TextView txtBet2;
		private ImageView imgResultado2;
		
		private LinearLayout linear2;
		private LinearLayout linearData;
		
		private TextView txtOdd;
		private LinearLayout llOdd;
		
		private ImageView imgLocked;
		
	}
}

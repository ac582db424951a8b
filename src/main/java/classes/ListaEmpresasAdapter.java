/*
 * Shows a list of companies, one inflated row per EmpresaClasse. Each row shows the name in one of
 * two layouts picked by the advertiser flag, shows the phone underlined, loads the photo with
 * Picasso when one is given, and opens the dialer when the phone is tapped. Row views are
 * recycled: their looked-up children are cached in a ViewHolder stored as the view's tag. The row
 * position is stored as the phone view's tag so the tap handler finds the right item.
 */
package classes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldevio.telefonico.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ListaEmpresasAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<EmpresaClasse> list;
	private ViewHolder holder;

	/**
	 * The list is kept as given, and getCount reads its size on each call.
	 */
	public ListaEmpresasAdapter(Context context, List<EmpresaClasse> empresas) {
		mInflater = LayoutInflater.from(context);
		list = empresas;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int index) {
		return list.get(index);
	}

	/**
	 * The id of an item is its position in the list.
	 */
	public long getItemId(int index) {
		return index;
	}

	public View getView(int posicao, View convertView, ViewGroup parent) {
		try {
			// Only a fresh row is inflated and searched for its children; a recycled row gets its
			// cached holder back from the tag.
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.list_lista_empresas, null);
				holder = new ViewHolder();
				holder.img = (ImageView)  convertView.findViewById(R.id.imgEmpresa);
				holder.txtNomeAnunciante = (TextView)  convertView.findViewById(R.id.nomeAnunciante);
				holder.txtNome = (TextView)  convertView.findViewById(R.id.txtEmpresa);
				holder.txtTelefone =  (TextView)  convertView.findViewById(R.id.txtTelefone);
				holder.llAnunciante = (LinearLayout) convertView.findViewById(R.id.llAnunciante);
				holder.llNaoAnunciante =  (LinearLayout)  convertView.findViewById(R.id.llNaoAnunciante);
				

				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			mInflater.inflate(R.layout.list_lista_empresas, null);

			EmpresaClasse p = list.get(posicao);
			holder.txtNome.setText(p.getNome());
			holder.txtNomeAnunciante.setText(p.getNome());
			holder.txtTelefone.setText(p.getTelefones());
			// The click handler reads this tag to find the item, so a recycled view dials the
			// number of the row it now shows.
			holder.txtTelefone.setTag(posicao);
			// Only the exact, case-sensitive "SIM" shows the advertiser layout, and the other
			// layout is hidden; a null flag throws, and the catch below logs it.
			if(p.getAnunciante().equals("SIM")){
				holder.llAnunciante.setVisibility(View.VISIBLE);
				holder.llNaoAnunciante.setVisibility(View.GONE);
			}else{
				holder.llNaoAnunciante.setVisibility(View.VISIBLE);
				holder.llAnunciante.setVisibility(View.GONE);
			}

			holder.txtTelefone.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
			// An empty photo string skips the image load.
			if(!p.getFoto().equals("")){
				Picasso.get().load(p.getFoto()).into(holder.img);
			}
			
			// Each bind sets a new listener, which replaces the one from the row's earlier use.
			holder.txtTelefone.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View view) {
					EmpresaClasse p = list.get((Integer) view.getTag());
					String phone = "" +  p.getTelefones();
					// Spaces are removed before the number is built, so "3333 4444" becomes
					// "tel:33334444"; ACTION_DIAL opens the dialer with the number filled in but
					// does not place the call.
					phone = phone.replace(" ","");
					String toDial = "tel:" + phone;
					Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(toDial));
					mInflater.getContext().startActivity(i);
				}
			});
		} catch (Exception e) {
			// Any failure while binding is logged, and the view is returned anyway.
			Log.e("erro tabnews", e.toString());
		}
		return convertView;
	}

	static class ViewHolder {
		private ImageView img;
		private TextView txtTelefone;
		private TextView txtNome;
		private TextView txtNomeAnunciante;
		private LinearLayout llAnunciante;
		private LinearLayout llNaoAnunciante;
	}
}

/*
 * Lists the segment of each EmpresaClasse, one inflated row per item showing its grupo text. A row
 * view's text view is cached in a ViewHolder stored as the view's tag, so recycled rows skip the
 * lookup.
 */
package classes;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldevio.telefonico.R;

import java.util.List;

public class SegmentosAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private List<EmpresaClasse> list;
	private ViewHolder holder;

	public SegmentosAdapter(Context context, List<EmpresaClasse> segmentos) {
		mInflater = LayoutInflater.from(context);
		list = segmentos;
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

			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.list_segmentos, null);
				holder = new ViewHolder();
			
				holder.txtSegmento =  (TextView)  convertView.findViewById(R.id.segmento);
			
				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();
			}
			
			// Any failure while binding, such as an invalid position, is logged, and the view is
			// returned without the text set.
			EmpresaClasse p = list.get(posicao);			
			holder.txtSegmento.setText(p.getGrupo());
		} catch (Exception e) {
			Log.e("inicio tabnews", e.toString());
		}
		return convertView;
	}

	static class ViewHolder {
		private ImageView img;
		private TextView txtSegmento;
	}
}

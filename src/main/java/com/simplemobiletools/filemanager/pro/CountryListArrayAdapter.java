/*
 * Fills a RecyclerView with one row per Country entry, each showing the country name in the app
 * font. The language code read from preferences at construction decides which row is drawn larger.
 * The click listener passed in is given to every created ViewHolder, which reports the tapped
 * row's adapter position back through it.
 */
package com.simplemobiletools.filemanager.pro;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.resources.PrefsStore;
import com.simplemobiletools.commons.R;
import com.simplemobiletools.commons.Country;
import com.simplemobiletools.commons.ViewUtils;

import java.util.List;
import java.util.Locale;

public class CountryListArrayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private final List<Country> list;
	private final Activity context;
	private boolean nightMode = false;
	/** Click CallBacks */
	private RecyclerItemClickListener mRecyclerItemClickListener;
	private String code = "";


	public CountryListArrayAdapter(Activity context, RecyclerItemClickListener recyclerItemClickListener, List<Country> list)
	{

		this.context = context;
		this.list = list;
		this.mRecyclerItemClickListener = recyclerItemClickListener;

		// Read only once here, so a language changed later in preferences is not seen until a new
		// adapter is built; a null result is replaced in onBindViewHolder.
		code = PrefsStore.Companion.getString(context,
				"APP_LANGAUGE");
	}

	@Override
	public int getItemCount()
	{
		return list.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i)
	{
		final Country listModel = list.get(i);

		// Both text sizes are set on every bind because RecyclerView reuses holders: with code
		// "fr", a row reused from the 29sp "fr" item is reset to 16sp.
		if (holder instanceof ViewHolder)
		{

			((ViewHolder) holder).name.setText(listModel.getCountryName());

			ViewUtils.applyFont(((ViewHolder) holder).name);
			// With no stored language, the device locale's language (for example "en") is used and
			// kept in code, so later binds skip this lookup.
			if (code == null) {
				code = Locale.getDefault().getLanguage();
			}

			// The currently selected language is shown larger
			if (list.get(i).getCountryCode().equals(code))
			{
				((ViewHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
			} else
			{
				((ViewHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			}
			if (nightMode)
			{
				((ViewHolder) holder).itemView.setBackgroundResource(R.drawable.R);
			}
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View view = context.getLayoutInflater()
				.inflate(AppResources.layout.activity_countrycode_row, null);
		return new ViewHolder(view, mRecyclerItemClickListener);
	}


	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		protected TextView name;
		protected View viewBorder;
		private RecyclerItemClickListener mRecyclerItemClickListener;
		protected ImageView tick;


		public ViewHolder(@NonNull View itemView, RecyclerItemClickListener recyclerItemClickListener)
		{
			super(itemView);

			this.name = (TextView) itemView.findViewById(AppResources.id.name);

			itemView.findViewById(AppResources.id.viewtop)
					.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// The position is read when the click happens rather than at bind
							// time, so it stays correct after rows move.
							recyclerItemClickListener.onItemClickListener(getAdapterPosition());
						}
					});


		}
	}


}

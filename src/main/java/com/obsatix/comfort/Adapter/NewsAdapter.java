/*
 * Binds a list of News items to list rows, reusing a recycled row view when one is given and
 * looking up its child views again on every call. getView turns each item's timestamp into a day
 * number and a short month-and-year label through parseDate. It switches long descriptions between
 * a short and a full text. It shows either an image header, loaded asynchronously through the
 * shared ImageLoader, or a plain colored layout. The expanded flag is kept on each News object and
 * written back into the list by the read-more and read-less handlers, so a redrawn row shows the
 * same state. Tapping the link text starts a view intent for the item's link, which requires the
 * context to be an Activity for the cast.
 */
package com.obsatix.comfort.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.R;
import com.obsatix.comfort.Parser.News;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class NewsAdapter extends BaseAdapter 
{
	/**
	 * Backing list shared with the caller; the toggle handlers put an item back at its own index,
	 * so the list size stays the same.
	 */
	private List<News> newsList;
	Context context;
	private ImageLoader imageLoader ;
	/**
	 * Built once in the constructor so that every row's image load is cached both in memory and on
	 * disc.
	 */
	private DisplayImageOptions imageOptions;
	int selectedPosition = 0;
	/**
	 * Both typefaces are loaded once from asset paths held in string resources and reused for
	 * every row.
	 */
	private Typeface regularFont=null,boldFont=null;


	public NewsAdapter(Context context,List<News> newsList,ImageLoader imageLoader) 
	{
		this.newsList = newsList;
		this.context = context;
		this.imageLoader=imageLoader;

		imageOptions = new DisplayImageOptions.Builder()
		.cacheInMemory()
		.cacheOnDisc()
		.build();
		
		regularFont = Typeface.createFromAsset(context.getAssets(),context.getResources().getString(R.string.lato_font_regular));
		boldFont = Typeface.createFromAsset(context.getAssets(),context.getResources().getString(R.string.lato_font_bold));
		
	}

	

	@Override
	public int getCount()
	{
		return newsList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Row ids are the positions themselves, so an id changes whenever an item moves in the
		// list.
		return position;
	}

	/**
	 * Parses an ISO-style timestamp whose zone is written as an offset such as +0800. Calendar
	 * fields are then read in GMT+8. Returns null on any parse failure, and the caller then clears
	 * the date texts.
	 */
	public Calendar parseDate(String date) 
	{
		try 
		{
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
			Date dates = dateFormat.parse(date);
		
			// The parsed instant is absolute, and the GMT+8 calendar only decides which day and
			// month fields are read. For example, an input at 23:00 with offset +0000 is read as
			// 07:00 on the following day.
			Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
			calendar.setTime(dates);

			return calendar;
		} 
		catch (Exception e) 
		{
			e.toString();
			
		}

		return null;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View v = convertView;
		
		final ProgressBar loadingBar ; 
		final ImageView newsImage ;
		RelativeLayout imageLayout;
	
		ImageView directionImage;
		final TextView linkText ;
		final TextView readMoreButton,readLessButton ;
		TextView dayText,monthText,category;
		final TextView shortDescription,fullDescription ;
		LinearLayout layout ;
	
		
		// Inflates only when no recycled view is supplied; no view holder is kept, so children are
		// found again on every call.
		if (v == null) 
		{
			LayoutInflater vi = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.news_list_item_layout, null);
		}
	

		linkText=(TextView)v.findViewById(R.id.linkTxt);
		newsImage=(ImageView)v.findViewById(R.id.newsImage);
		loadingBar=(ProgressBar)v.findViewById(R.id.loading_bar);
		imageLayout=(RelativeLayout)v.findViewById(R.id.top_layout);
		directionImage=(ImageView)v.findViewById(R.id.position_image);
		readMoreButton=(TextView)v.findViewById(R.id.read_more_button);
		readLessButton=(TextView)v.findViewById(R.id.read_less_button);
		dayText=(TextView)v.findViewById(R.id.date_text);
		monthText=(TextView)v.findViewById(R.id.month_text);
		category=(TextView)v.findViewById(R.id.category_txt);
		shortDescription=(TextView)v.findViewById(R.id.short_description_txt);
		fullDescription=(TextView)v.findViewById(R.id.full_description_txt);
		layout = (LinearLayout)v.findViewById(R.id.relativeLayout);
		
	
		// Resets the toggle buttons so that a recycled row does not keep the previous item's
		// buttons before the branches below set them again.
		readMoreButton.setVisibility(View.GONE);
		readLessButton.setVisibility(View.GONE);

		// Same bold asset as boldFont, loaded again on each call and applied only to the category
		// label.
		Typeface fontIcon = Typeface.createFromAsset(context.getAssets(),context.getResources().getString(R.string.lato_font_bold));

		linkText.setVisibility(View.GONE);
		readLessButton.setTypeface(boldFont);
		readMoreButton.setTypeface(boldFont);
		linkText.setTypeface(boldFont);
		dayText.setTypeface(regularFont);
		monthText.setTypeface(regularFont);
		category.setTypeface(fontIcon);
		fullDescription.setTypeface(regularFont);
		shortDescription.setTypeface(regularFont);

		final News news = newsList.get(position);
		
		// For a null entry the row keeps its recycled content, except for the buttons and link
		// text hidden above.
		if (news != null) 
		{
			if (news.getLink() != null && !news.getLink().equals("")) 
			{
				linkText.setVisibility(View.VISIBLE);
			}
			else
			{
				linkText.setVisibility(View.GONE);
			}

			linkText.setOnClickListener(new View.OnClickListener() 
			{

				@Override
				public void onClick(View v) 
				{


					String url = news.getLink().startsWith("http") ? news.getLink() :  "http://"+news.getLink();
					Intent urlIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));

					((Activity) context).startActivity(urlIntent);

				}
			});

			layout.setBackgroundResource(R.color.message_footer_background);
		

			// A null result from parseDate blanks both date labels instead of leaving a recycled
			// row's old date in place.
			Calendar c = parseDate(news.getDate());
			if (c != null) 
			{
				dayText.setText(""+c.get(Calendar.DAY_OF_MONTH));

				String monthName[] = {"JAN", "Feb", "March", "April","May", "June", "July", "August", "Sept", "Oct", "Nov","Dec"};

				int currentYear=c.get(Calendar.YEAR);
				// The month index (0 to 11) picks a name, the last two digits of the year are
				// appended, and the label is upper-cased. For example, month index 2 with a year
				// ending in 15 shows MARCH 15. substring(2, 4) needs a year of at least four
				// digits.
				monthText.setText(( monthName[c.get(Calendar.MONTH)] + " "+ String.valueOf(currentYear).substring(2, 4)).toUpperCase());
			}
			else
			{
				dayText.setText("");
				monthText.setText("");
			}


			category.setText(news.getCategory().toUpperCase());
			shortDescription.setText(news.getDescription());
			fullDescription.setText(news.getDescription());

			// Long descriptions can be toggled between the short and the full text
			if (news.getDescription().length()>180) 
			{
				// The item's expanded flag, not the row, decides which text and which button are
				// visible, so the state survives row recycling.
				if (news.isExpanded())
				{

					readLessButton.setVisibility(View.VISIBLE);
					readMoreButton.setVisibility(View.GONE);
					shortDescription.setVisibility(View.GONE);
					fullDescription.setVisibility(View.VISIBLE);
				}
				else
				{
					readLessButton.setVisibility(View.GONE);
					readMoreButton.setVisibility(View.VISIBLE);
					shortDescription.setVisibility(View.VISIBLE);
					fullDescription.setVisibility(View.GONE);
				}
			}
			else
			{
				// At 180 characters or fewer, only the full text shows and neither toggle button
				// appears.
				readLessButton.setVisibility(View.GONE);
				readMoreButton.setVisibility(View.GONE);
				shortDescription.setVisibility(View.GONE);
				fullDescription.setVisibility(View.VISIBLE);
			}

			readLessButton.setOnClickListener( new View.OnClickListener() 
			{

				@Override
				public void onClick(View v) 
				{
					news.setExpanded(false);
					// Puts the updated item back at the same index. The captured row views are
					// then switched directly rather than rebinding through the adapter.
					newsList.remove(position);
					newsList.add(position,news);

					fullDescription.setVisibility(View.GONE);
					shortDescription.setVisibility(View.VISIBLE);
					readLessButton.setVisibility(View.GONE);
					readMoreButton.setVisibility(View.VISIBLE);

				}
			});

		
			
			// A non-empty image URL shows the image header and hides the plain layout; an empty
			// one does the reverse.
			if (news != null && !news.getImageUrl().equals("")) 
			{

				
				ImageLoader imageloader = imageLoader;
				imageloader.displayImage(news.getImageUrl(), newsImage, imageOptions, new SimpleImageLoadingListener() 
				{

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) 
					{
						// Only a non-null bitmap hides the loading bar and fades the image in;
						// otherwise the bar stays visible.
						if (loadedImage != null) {
							
							loadingBar.setVisibility(View.GONE);
						

							Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in_animation);
							newsImage.startAnimation(animation);
							newsImage.setVisibility(View.VISIBLE);
						}


					}

				});
				
			
				layout.setVisibility(View.GONE);
				imageLayout.setVisibility(View.VISIBLE);
				newsImage.setVisibility(View.VISIBLE);
		
		

			} 
			else 
			{
				imageLayout.setVisibility(View.GONE);
				layout.setVisibility(View.VISIBLE);
				newsImage.setVisibility(View.GONE);

			}

			readMoreButton.setOnClickListener( new View.OnClickListener() 
			{

				@Override
				public void onClick(View v)
				{
					// Mirrors the read-less handler: it marks the item expanded, then shows the
					// full text and the read-less button.
					news.setExpanded(true);
					newsList.remove(position);
					newsList.add(position,news);


					fullDescription.setVisibility(View.VISIBLE);
					shortDescription.setVisibility(View.GONE);
					readLessButton.setVisibility(View.VISIBLE);
					readMoreButton.setVisibility(View.GONE);
				}
			});

		}
		
		return v;
	}
}

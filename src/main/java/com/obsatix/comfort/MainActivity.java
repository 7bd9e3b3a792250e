/*
 * Hosts the app's main screen: one fragment container driven by a back stack per tab, a header bar
 * whose buttons and badges are switched for each screen, and handlers for push messages, popups
 * and network replies. On create it loads cached settings, chooses between a pairing dialog and a
 * splash banner, checks the app version and shows the current tab. If push info is stored, it
 * skips those steps and onResume routes to the screen that push names instead. Tabs are identified
 * by string keys: setFragment picks or builds the fragment for a key, and pushFragment,
 * popFragment and popToRootFragment keep the stacks and the container in step. Replies arrive
 * through callbackJson and callBackPopup, which dispatch on process IDs from the constants
 * classes, while the static mainActivity and mCurrentTab fields let other code reach this instance
 * and the active tab.
 */
package com.obsatix.comfort;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.Connection.DownloadAsyncTask;
import com.obsatix.comfort.Connection.DownloadPostAsyncTask;
import com.obsatix.comfort.Connection.JsonCallback;
import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Connection.PushCallback;
import com.obsatix.comfort.Connection.RetrieveFeedbackFileAsyncTask;
import com.obsatix.comfort.Connection.XMLAsyncTask;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.Database.DatabaseHandler;
import com.obsatix.comfort.Dialog.DialogOK;
import com.obsatix.comfort.Dialog.DialogOKCancel;
import com.obsatix.comfort.Dialog.DialogPaySetup;
import com.obsatix.comfort.Dialog.DialogSplashBanner;
import com.obsatix.comfort.Fragment.AboutFragment;
import com.obsatix.comfort.Fragment.BookingFragment;
import com.obsatix.comfort.Fragment.FavouriteFragment;
import com.obsatix.comfort.Fragment.HistoryProgressListViewFragment;
import com.obsatix.comfort.Fragment.IdentificationFragment;
import com.obsatix.comfort.Fragment.NavigationFragment;
import com.obsatix.comfort.Fragment.NewsAndAnnouncementFragment;
import com.obsatix.comfort.Fragment.ProfileFragment;
import com.obsatix.comfort.Fragment.StatusFragment2;
import com.obsatix.comfort.Fragment.SwitchMoblieNoFragment;
import com.obsatix.comfort.Parser.CarType;
import com.obsatix.comfort.Parser.ParserHelper;
import com.obsatix.comfort.Parser.PushInfo;
import com.obsatix.comfort.Parser.Setting;
import com.obsatix.comfort.Parser.TripInfo;
import com.obsatix.comfort.Utility.SharePreferenceData;
import com.obsatix.comfort.Utility.Utility;
import com.umeng.message.IUmengCallback;
import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MainActivity extends FragmentActivity implements View.OnClickListener, PopupCallback, JsonCallback, PushCallback{
	
	private RelativeLayout menuLayout,taxiMainLayout,nearByTaxiLayout,notificationLayout,notiNoLayout,layout_GIF;
	private ImageView btnPlus,btnMenu,imgNotification,btnBack,btnPlusPhone,btnPlusFav1,btnCancel,btnPlusBookingList;
	/**
	 * Set in onCreate and onResume and cleared in onPause and onDestroy, so other classes reading
	 * it get null while this activity is not in the foreground.
	 */
	public static MainActivity mainActivity=null;
	private MyReceiver myReceiver;
	private TextView lblNearByTaxi;
	private ImageView imageview1;
	private TextView lblTitle,lblPushNo;
	private DialogOK dialog;
	
	private PushAgent mPushAgent;
	
	/**
	 * Maps each tab key to its own fragment back stack. It is filled by initializeFragment, and
	 * any key passed to setFragment, pushFragment or popFragment must be one of its keys, or the
	 * lookup returns null and the call that follows throws.
	 */
	private HashMap<String, Stack<Fragment>> mStacks1;
	
	/**
	 * Static, so the last active tab key outlives this instance and a recreated activity starts on
	 * it.
	 */
	public static String mCurrentTab="约车";
	
	
	private DatabaseHandler dbHandler;
	/**
	 * Counts banner views reported through increateCountAdv; processTrackAdvBanners sends the
	 * count and resets it.
	 */
	private int countAdv;
	
	/**
	 * The stored phone string split on spaces; the code elsewhere treats a three-part result as
	 * country code, number and a third field.
	 */
	public static String[] rawMobile;
	
	private PopupCallback popupCallback;
	public static PushCallback pushCallback;
	private JsonCallback jsoncallback=null;
	private Setting setting;
	/**
	 * True only after the rightMenu 4 branch of setMenuLayout has requested an announcement count;
	 * pushAnnouncement shows the badge only while it is set.
	 */
	public boolean showNotiNews=false;
	
	Handler handler = null;

	Typeface typeFace=null;
	
	private DialogSplashBanner dialogBanner;
	/**
	 * Static copies of the car-type lists from the cached settings, refreshed on each onCreate.
	 */
	public static List<CarType> taxiTypes=null,carTypes=null;
	
	private DatabaseHandler dbhandler;
	
	/**
	 * initializeFragment must run before any fragment call, because the stacks map starts null.
	 * The initial tab is shown only when no push info is stored; otherwise setPush in onResume,
	 * which runs after this, opens the pushed screen instead.
	 */
	@SuppressLint("NewApi") 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main_main);
		
			Intent intent = getIntent();
			if (intent.getBooleanExtra("EXIT_APP", false)) 
			    finish();

		typeFace=Typeface.createFromAsset(getAssets(),"fonts/Avenir.ttc");
		jsoncallback=this;
		pushCallback=this;
		popupCallback=this;
		initializeFragment();
		mainActivity=this;
		// MyReceiver's onReceive is empty, so the broadcasts it is registered for below change
		// nothing.
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.umeng.message.example.action.UPDATE_STATUS");  // 只有持有相同的action的接受者才能接收此广播  
		MainActivity.this.registerReceiver(myReceiver, filter);
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		iniMainUI();
		
		handler = new Handler();
		dbHandler=new DatabaseHandler(this);
		// getSetting parses the cached settings once and keeps them in setting, which
		// callingSplashBanner, checkVersion and processPairingMasterPass later read directly.
		setting=getSetting();
		taxiTypes=setting.getTaxiTypes();
		carTypes=setting.getCarTypes();
		
		rawMobile=SharePreferenceData.getMoblieNo2(this).split(" ");
		
		PushInfo pushInfo=SharePreferenceData.getPushInfo(this);
		// Must run before the check below, because it sets the flag that ShouldShowMPDialog reads
		// in this same call.
		checkShowingMPBannerorNot();
		if(pushInfo==null){
			// The pairing dialog takes priority when the device is not paired and the flag is on;
			// the splash banner is shown only otherwise.
			if(!SharePreferenceData.getPairingResult(this) && SharePreferenceData.ShouldShowMPDialog(this)){
				DialogPaySetup dialogPaySetup;
				dialogPaySetup = new DialogPaySetup(this, this, Constants.POPUP_PAY_SHOW);
				dialogPaySetup.show();
			 }
			 else{
				 callingSplashBanner();
			 }
			
			checkVersion();
			
			setFragment(mCurrentTab,null);
		}
		
		// enable reports back through mEnableCallback, whose onSuccess posts to handler, so
		// handler is created above, before this call.
		if(((UILApplication)getApplication()).isPush_status()){
			mPushAgent.enable(mEnableCallback);
		}
		
	}
	
	/**
	 * Sets the pairing-dialog flag to true on first run (stored code 0) or after the installed
	 * version code changes, and to false when the codes match, then stores the current code.
	 * Example: stored 12 and installed 13 gives true; on the next launch stored 13 and installed
	 * 13 gives false. If the package lookup throws, the flag and the stored code stay as they
	 * were.
	 */
	public void checkShowingMPBannerorNot(){
		try{
			int versioncur=this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
		
			if(SharePreferenceData.getVersionCode(this)==0){
				SharePreferenceData.putShowMPDialog(this, true);
			}else if(SharePreferenceData.getVersionCode(this)!=versioncur){
				SharePreferenceData.putShowMPDialog(this, true);
			}
			else{
				SharePreferenceData.putShowMPDialog(this, false);
			}
			
			SharePreferenceData.putVersionCode(this, versioncur);
		}
		catch(Exception e){
			
		}
	}
		
	/**
	 * Requests the unread announcement count as a GET URL. The reply comes back to callbackJson
	 * under ID_ANNOUNCEMENT_COUNT, which passes a positive count to pushAnnouncement.
	 */
	public void processAnnouncement(){
		List<NameValuePair> postData = new ArrayList<NameValuePair>();
		
		String mobile="";
		String[] rawMobile=SharePreferenceData.getMoblieNo2(this).split(" ");
		// Mobile parameters are added only for a three-part stored phone with a non-empty country
		// code and number; for "cc num x" the suffix is "&countrycode=cc&mobile=num".
		if(rawMobile.length==3 && !rawMobile[0].equals("") && !rawMobile[1].equals("")){
			mobile="&countrycode="+rawMobile[0]+"&mobile="+rawMobile[1];
		}
		
		String postParameters = APIConstants.API_ANNOUNCEMENT+"?deviceUDID="+Utility.getDeviceUniqueId(this)+mobile;
		@SuppressWarnings("unused")
		DownloadAsyncTask downLoad = new DownloadAsyncTask(this,postParameters, APIConstants.ID_ANNOUNCEMENT_COUNT,
				this,false);
	}
	 
	public void increateCountAdv(){
		countAdv++;
	}
	
	public void callActivityLocations(){
		
	}
	
	
	/**
	 * Reports only after more than one counted view; with countAdv at 3 it posts count "3" and
	 * resets the counter to 0. The reset happens before the phone check, so when no three-part
	 * phone is stored the dialog shows and counting still starts again from zero.
	 */
	public void processTrackAdvBanners(String type,String id){
			if(countAdv>1){
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("deviceUDID",Utility.getDeviceUniqueId(this)));
			nameValuePairs.add(new BasicNameValuePair("type",type));
			nameValuePairs.add(new BasicNameValuePair("id",id));
			nameValuePairs.add(new BasicNameValuePair("count",countAdv+""));
			
			countAdv=0;
			String[] rawMobile=SharePreferenceData.getMoblieNo2(this).split(" ");
			if(rawMobile.length==3){
				nameValuePairs.add(new BasicNameValuePair("countrycode",rawMobile[0]));
				nameValuePairs.add(new BasicNameValuePair("mobile",rawMobile[1]));
				@SuppressWarnings("unused")
				DownloadPostAsyncTask downLoad = new DownloadPostAsyncTask(this,nameValuePairs, APIConstants.API_TRACK_ADVERTISMENT,
						this, APIConstants.ID_TRACK_ADVERTISMENT,false);
			}
			else{
				DialogOK dialog = new DialogOK(this,  "","No Phone Number is added");
				dialog.show();
			}
		}
	}
	

	/**
	 * Maps the push type to a tab key: "1", "2", "3" and "7" go to "订单状态", "4" to "历史订单" and "5"
	 * to "新闻/公告". Type "8" opens PaymentActivity with the push attached and skips setFragment. Any
	 * other type, including "6", keeps the current tab and passes the push on to setFragment,
	 * which shows a "6" push as an alert.
	 */
	public void setPush(PushInfo pushInfo){
		if(pushInfo!=null){
			if(pushInfo.getType().equals("1") || pushInfo.getType().equals("2") || pushInfo.getType().equals("3") || pushInfo.getType().equals("7")){
				mCurrentTab = "订单状态";
			}
			else if(pushInfo.getType().equals("4")){
				mCurrentTab = "历史订单";
			}
			else if(pushInfo.getType().equals("5")){
				mCurrentTab = "新闻/公告";
			}
			else if(pushInfo.getType().equals("8")){
				Log.i("yxtb", "mainactivity setpush");
				mCurrentTab="支付";
				Intent intent = new Intent(this, PaymentActivity.class);
				Bundle bundle = new Bundle();
				intent.putExtra("pushInfo",  pushInfo);
				startActivity(intent);
			}

			if(!pushInfo.getType().equals("8"))
				setFragment(mCurrentTab,pushInfo);
		}
	}
	
	/**
	 * Finishes this activity after starting payment, so pressing back in PaymentActivity does not
	 * return here.
	 */
	public void displayPayment(TripInfo tripInfo){
		Intent intent = new Intent(this, PaymentActivity.class);
		Bundle bundle = new Bundle();
		intent.putExtra("tripInfo",  tripInfo);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Parses the settings string kept in shared preferences on first use; later calls return the
	 * cached object.
	 */
	public Setting getSetting() {
		if (setting == null) {
			setting = ParserHelper.getSetting(SharePreferenceData
					.getSettingData(this));
		}
		return setting;
	}
	
	/**
	 * Shows the splash banner only when online and when the settings carry an advertisement with a
	 * non-empty image URL, then schedules a dismiss after the delay that Utility derives from the
	 * banner show time.
	 */
	public void callingSplashBanner() {
		if (Utility.isConnectionAvailable(this)) {
			if ((setting != null && setting.getAdvertisement() != null)
					&& !setting.getAdvertisement().getImageURL().equals("")) {
				dialogBanner = new DialogSplashBanner(this, popupCallback,setting.getAdvertisement());
				dialogBanner.show();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// The user may already have closed the banner, so the delayed task
						// dismisses it only if it is still showing.
						if (dialogBanner != null && dialogBanner.isShowing()) {
							dialogBanner.dismiss();
						}
					}
				}, Utility.getAdvBannerShowTime(getSetting()
						.getBannerAdvShowTime()));
			}
		}
	}

	
	/**
	 * Adds a dated feedback event row to the local database; callBackPopup reads these rows back
	 * for the feedback email.
	 */
	public void saveFeedbackRecord(String event){
		String dateStr=Utility.getFeedbackTodayDateFormat();
		DatabaseHandler handler=new DatabaseHandler(this);
		handler.addFeedback(dateStr, event);
	}

	
	/**
	 * Gives each tab key an empty stack; only these keys can be used with the stack methods.
	 */
	public void initializeFragment(){
		mStacks1 = new HashMap<String, Stack<Fragment>>();
		mStacks1.put("约车", new Stack<Fragment>());
		mStacks1.put("历史订单", new Stack<Fragment>());
		mStacks1.put("我的", new Stack<Fragment>());
		mStacks1.put("订单状态", new Stack<Fragment>());
		mStacks1.put("设置电话号码", new Stack<Fragment>());
		mStacks1.put("常用地址", new Stack<Fragment>());
		mStacks1.put("新闻/公告", new Stack<Fragment>());
		mStacks1.put("调查", new Stack<Fragment>());
		mStacks1.put("关于", new Stack<Fragment>());
		mStacks1.put("评价司机", new Stack<Fragment>());
		mStacks1.put("支付", new Stack<Fragment>());
		mStacks1.put("实名认证", new Stack<Fragment>());
	}
	
	/**
	 * Builds a merchant reference from the current time in milliseconds and the stored number,
	 * such as "1700000000000-num", or the time and a bare dash when no three-part phone is stored.
	 * It then sends the reference as an XML pairing request, together with the device ID and the
	 * pre-authorised amount from setting. setting must already be loaded, as onCreate does.
	 */
	public void processPairingMasterPass(){
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		String[] rawMobile=SharePreferenceData.getMoblieNo2(this).split(" ");
		String merRef="";
		if(rawMobile.length==3){
			merRef=calendar.getTimeInMillis()+"-"+rawMobile[1];
		}
		else{
			merRef=calendar.getTimeInMillis()+"-";
		}
		
		
		String xmlData=APIConstants.getPairing("masterpass",merRef,Utility.getDeviceUniqueId(this),setting.getPreAuthAmount());
		@SuppressWarnings("unused")
		XMLAsyncTask asyncTask = new XMLAsyncTask(this, xmlData, APIConstants.API_PAIRING, this,
				APIConstants.ID_PAIRING,true);
	}
	

	/**
	 * Both version numbers default to 1 when they cannot be read, so an unparsable server version
	 * compares as 1. Example: installed 12 and server "13" prompts the user. A force-update value
	 * of "true", in any letter case, shows a single-button dialog; any other value shows an
	 * Update/Later choice. The answer returns through callBackPopup as POPUP_UPDATE.
	 */
	public void checkVersion(){
		int versioncur=1;
		try{
			versioncur=this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
		}
		catch(Exception e){
			
		}
		
		int serverversion=1;
		try{
			serverversion=Integer.parseInt(getSetting().getAndroidVersion());
		}
		catch(Exception e){
			
		}
		
		if(versioncur<serverversion){
			if(this.getSetting().getForceupdate().equalsIgnoreCase("true")){
				DialogOK forceUpdateDialog=new DialogOK("Update",this,"","A new version is available.",Constants.POPUP_UPDATE,this);
				forceUpdateDialog.show();
			}
			else{
				DialogOKCancel updateDialog=new DialogOKCancel("Update","Later", this,"A new version is available.",this,Constants.POPUP_UPDATE);
				updateDialog.show();
			}
		}
	}
	
	
	public void setNearByTaxi(String noOfTaxi){
		lblNearByTaxi.setText(noOfTaxi);
	}
	

	public String getCurrentTab(){
		return mCurrentTab;
	}
	
	
	/**
	 * && binds tighter than ||, so the first call shows a dialog even while finishing. Later calls
	 * replace the dialog only when the previous one has closed and the activity is not finishing.
	 */
	public void showDialogMessage(String title,String message){
		if(dialog==null || !dialog.isShowing() && !this.isFinishing()){
			 dialog = new DialogOK(this, title, message);
			 dialog.show();
		}
	}
	

	/**
	 * The push path covers a non-null push of any type except "6". The three push tabs reset the
	 * stack through popToRootFragment, which uses the mCurrentTab set above, then push a fresh
	 * fragment carrying the push as its "push" argument. The stored push is cleared afterwards so
	 * onResume does not replay it; other tab keys with a push only clear it.
	 */
	public void setFragment(String tabId, PushInfo pushInfo) {
		this.mCurrentTab=tabId;
		if(pushInfo!=null && !pushInfo.getType().equals("6")){
			if(tabId.equals("订单状态")){
				popToRootFragment();
				StatusFragment2 statusfragment = new StatusFragment2();
				Bundle args = new Bundle();
		        args.putSerializable("push", pushInfo);
				statusfragment.setArguments(args);
				pushFragment(tabId, statusfragment, false, true);
			}
			else if(tabId.equals("历史订单")){
				popToRootFragment();
				HistoryProgressListViewFragment fragment=new HistoryProgressListViewFragment("历史订单");
				Bundle args = new Bundle();
		        args.putSerializable("push", pushInfo);
		        fragment.setArguments(args);
				pushFragment(tabId, fragment, false, true);
			}
			else if(tabId.equals("新闻/公告")){
				popToRootFragment();
				NewsAndAnnouncementFragment newsFragment = new NewsAndAnnouncementFragment();
				Bundle args = new Bundle();
		        args.putSerializable("push", pushInfo);
		        newsFragment.setArguments(args);
				pushFragment(tabId, newsFragment, false, true);
			}
			SharePreferenceData.putPushInfo(this,"");
		}
		else{
		
			// An empty stack gets the tab's root fragment. "调查" and "评价司机" go onto the "历史订单"
			// stack, and pushFragment then switches mCurrentTab to that key. A key with no branch
			// here, such as "支付", leaves the container unchanged.
			if (mStacks1.get(tabId).size() == 0) {
				if (tabId.equals("约车")) {
					pushFragment(tabId, new BookingFragment(), false, true);
				} else if (tabId.equals("关于")) {
					pushFragment(tabId, new AboutFragment(), false, true);
				} else if (tabId.equals("历史订单")) {
					pushFragment(tabId, new HistoryProgressListViewFragment("历史订单"), false, true);
				} else if (tabId.equals("我的")) {
					pushFragment(tabId, new ProfileFragment(), false, true);
				}else if (tabId.equals("常用地址")) {
					pushFragment(tabId, new FavouriteFragment(), false, true);
				}else if (tabId.equals("新闻/公告")) {
					pushFragment(tabId, new NewsAndAnnouncementFragment(), false, true);
				}else if (tabId.equals("调查")) {
					pushFragment("历史订单",new HistoryProgressListViewFragment("调查"), false, true);
				}
				else if (tabId.equals("评价司机")) {
					pushFragment("历史订单", new HistoryProgressListViewFragment("评价司机"), false, true);
				}else if (tabId.equals("设置电话号码")) {
					pushFragment(tabId, new SwitchMoblieNoFragment(), false, true);
				}else if (tabId.equals("订单状态")) {
					pushFragment(tabId, new StatusFragment2(), false, true);
				}else if (tabId.equals("实名认证")) {
					pushFragment(tabId, new IdentificationFragment(), false, true);
				}
			}
			else if(tabId.equals("订单状态") && mStacks1.get("订单状态").size()==1){
				popToRootFragment();
				pushFragment(tabId, new StatusFragment2(), false, true);
			}
			else if (tabId.equals("约车")) {
					pushFragment(tabId, new BookingFragment(), false, true);
			}
			else{
				// Otherwise the top of the tab's stack is shown again without being pushed a
				// second time.
				pushFragment(tabId, mStacks1.get(tabId).lastElement(), false, false);
			}
			
			// A type "6" push only shows its alert over the chosen tab, and the stored push is
			// then cleared.
			if(pushInfo!=null && pushInfo.getType().equals("6")){
				DialogOK okDialogOK= new DialogOK(this,"",pushInfo.getAlert());
				okDialogOK.show();
				SharePreferenceData.putPushInfo(this,"");
			}
		}
	}
	public ImageView getPlusButton(){
		return btnPlus;
	}
	
	public ImageView getMenuButton(){
		return btnMenu;
	}
	
	public ImageView getPlusPhoneButton(){
		return btnPlusPhone;
	}
	
	/**
	 * A bare file name resolves against the process working directory rather than app storage; an
	 * IOException is only printed.
	 */
	public void writeFile()
	{
		try{
		      File file = new File("WriteFile.txt");
		 
		      if(!file.exists())
		    {
		       file.createNewFile();
		    }
		 
		      FileWriter fw = new FileWriter(file);
		      
		//我们使用这个类进行文件的写操作，他的构造器中的参数就是我们写到的那个文件
		 
			  fw.write("This is an string writed to a file");
			    
			  //写入字符串，当然也可以写入字节数组
			    fw.flush();
			     
			    //刷新输出流
			    fw.close();
			  	    
		      } catch (IOException e) {
			  e.printStackTrace();
		      }
	}
	public ImageView getCancelButton(){
		return btnCancel;
	}
	
	public ImageView getPlusFavButton(){
		return btnPlusFav1;
	}
	
	public ImageView getPlusBookingFav(){
		return btnPlusBookingList;
	}
	
	/**
	 * Runs on every return to the foreground, so a push stored while the app was away is routed
	 * here. setFragment clears the stored push once it has handled it.
	 */
	@Override
	protected void onResume() {
		
		Log.i("yxtb", "mainactivity onresume");
		mainActivity=this;
		
		PushInfo pushInfo=SharePreferenceData.getPushInfo(this);
		if(pushInfo!=null){
			Log.i("yxtb", "mainactivity onresume pushInfo not null");
			setPush(pushInfo);
		}
		
		super.onResume();
	}
	/**
	 * Binds the header views and sends clicks on the menu, back, cancel and notification views to
	 * onClick. typeFace must be loaded first, as onCreate does.
	 */
	public void iniMainUI(){
		
		notiNoLayout=(RelativeLayout)findViewById(R.id.notiNoLayout);
		
		layout_GIF=(RelativeLayout)findViewById(R.id.layout_GIF1);
		imageview1=(ImageView)findViewById(R.id.imageview2);
		
		btnPlusFav1=(ImageView)findViewById(R.id.btnPlusFav);
		btnPlusBookingList=(ImageView)findViewById(R.id.btnPlusBooking);
		lblPushNo=(TextView)findViewById(R.id.lblPushNo);
		TextView txt1 =(TextView)findViewById(R.id.lblPushNo);
		btnPlusPhone=(ImageView)findViewById(R.id.btnPlusSwitch);
		btnBack=(ImageView)findViewById(R.id.btnBack);
		lblNearByTaxi=(TextView)findViewById(R.id.lblNearByTaxi);
		notificationLayout=(RelativeLayout)findViewById(R.id.notificationLayout);
		imgNotification=(ImageView)findViewById(R.id.imgNotification);
		nearByTaxiLayout=(RelativeLayout)findViewById(R.id.nearByTaxiLayout);
		taxiMainLayout=(RelativeLayout)findViewById(R.id.taxiMainLayout1);
		menuLayout=(RelativeLayout)findViewById(R.id.menuLayout);
		btnMenu=(ImageView)findViewById(R.id.btnMenu);
		btnPlus =(ImageView)findViewById(R.id.btnPlus);
		lblTitle=(TextView)findViewById(R.id.lblSelectedCarTitle);
		btnCancel =(ImageView)findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnMenu.setOnClickListener(this);
		imgNotification.setOnClickListener(this);
		lblPushNo.setTypeface(typeFace);
		lblNearByTaxi.setTypeface(typeFace);
		txt1.setTypeface(typeFace);
		lblTitle.setTypeface(typeFace);
	}
	
	public void setMenuLayoutColor(boolean isSetBg){
		if(isSetBg){
			menuLayout.setBackgroundResource(R.drawable.bg_header);
		}
		else{
			menuLayout.setBackgroundColor(getResources().getColor(R.color.transparant));
		}
	}
	
	public void setMenuVisible(boolean isVisible){
		if(isVisible){
			menuLayout.setVisibility(View.VISIBLE);
		}
		else{
			menuLayout.setVisibility(View.GONE);
			
		}
	}
	
	/**
	 * Both branches hide the GIF layout; show picks the night or day header image by the GMT+8
	 * clock. Any exception leaves the views as they were.
	 */
	public void setAnimation(boolean show){
		try{
		if(show)
		{
			layout_GIF.setVisibility(View.GONE);
			Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
			int hour = calendar.get(Calendar.HOUR);
			int AM_PM = calendar.get(Calendar.AM_PM);
			// night: after 5 PM hour or before 5 AM
			if ((hour>5 && AM_PM!=0)|| (hour<5 && AM_PM!=1)){
				imageview1.setBackgroundResource(R.drawable.night_top);
				imageview1.setVisibility(View.VISIBLE);
			 
			}
			else{
				
				imageview1.setBackgroundResource(R.drawable.day_top);
				imageview1.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			layout_GIF.setVisibility(View.GONE);
			imageview1.setVisibility(View.GONE);
		}
		
		}catch(Exception e)
		{
			
		}
		
	}
	
	/**
	 * Uses the same day/night rule as setAnimation to pick the main background.
	 */
	public void setMainLayoutColor(boolean isSetBg){
		
		if(isSetBg){
			Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
			int hour = calendar.get(Calendar.HOUR);
			int AM_PM = calendar.get(Calendar.AM_PM);
			
			if ((hour>5 && AM_PM!=0)|| (hour<5 && AM_PM!=1)){
			
			taxiMainLayout.setBackgroundResource(R.drawable.bg_night);
		 
			}
			else{
				
				taxiMainLayout.setBackgroundResource(R.drawable.bg_day);
			}
		}
		else{
			taxiMainLayout.setBackgroundColor(getResources().getColor(R.color.transparant));
		}
	}
	
	public View getMainView(){
		return taxiMainLayout;
	}

	/**
	 * leftMenu 1 shows the menu button, 2 the back button, 3 the plus button, and any other value
	 * none of them. Every rightMenu branch then sets the plus button again, so it stays visible
	 * only when rightMenu is 3.
	 */
	public void setMenuLayout(int leftMenu,int rightMenu,String title,boolean showLogo) {
		if(leftMenu==1){
			btnMenu.setVisibility(View.VISIBLE);
			btnBack.setVisibility(View.GONE);
			btnPlus.setVisibility(View.GONE);
		}
		else if(leftMenu==2){
			btnMenu.setVisibility(View.GONE);
			btnBack.setVisibility(View.VISIBLE);
			btnPlus.setVisibility(View.GONE);
		}
		else if(leftMenu==3){
			btnMenu.setVisibility(View.GONE);
			btnBack.setVisibility(View.GONE);
			btnPlus.setVisibility(View.VISIBLE);
		}
		else{
			btnMenu.setVisibility(View.GONE);
			btnBack.setVisibility(View.GONE);
			btnPlus.setVisibility(View.GONE);
		}

		// The badge and its flag are reset on every call; only rightMenu 4 can turn them back on.
		showNotiNews=false;
		notiNoLayout.setVisibility(View.GONE);
		
		// rightMenu codes: 8 favourite plus, 7 phone plus, 3 plus, 4 notification bell, 5
		// nearby-taxi label, 6 cancel, 9 booking-list plus. Any other value hides every right-side
		// item.
		if(rightMenu==8){
			showNotiNews=false;
			btnPlus.setVisibility(View.GONE);
			btnPlusPhone.setVisibility(View.GONE);
			btnPlusBookingList.setVisibility(View.GONE);
			btnPlusFav1.setVisibility(View.VISIBLE);
			notificationLayout.setVisibility(View.GONE);
			nearByTaxiLayout.setVisibility(View.GONE);
			btnCancel.setVisibility(View.GONE);
		}
		else if(rightMenu==7){
			showNotiNews=false;
			btnPlus.setVisibility(View.GONE);
			btnPlusPhone.setVisibility(View.VISIBLE);
			btnPlusBookingList.setVisibility(View.GONE);
			btnPlusFav1.setVisibility(View.GONE);
			notificationLayout.setVisibility(View.GONE);
			nearByTaxiLayout.setVisibility(View.GONE);
			btnCancel.setVisibility(View.GONE);
		}
		else if(rightMenu==3){
			showNotiNews=false;
			btnPlus.setVisibility(View.VISIBLE);
			btnPlusBookingList.setVisibility(View.GONE);
			btnPlusFav1.setVisibility(View.GONE);
			btnPlusPhone.setVisibility(View.GONE);
			notificationLayout.setVisibility(View.GONE);
			nearByTaxiLayout.setVisibility(View.GONE);
			btnCancel.setVisibility(View.GONE);
		}
		else if(rightMenu==4){
			
			// When Utility.showBanner is false, or no new-notification time is stored (0), the
			// current GMT+8 time is saved and no badge is requested. Otherwise the count is
			// fetched, and showNotiNews lets its reply show the badge.
			if(!Utility.showBanner(this,getSetting().getResetAdvBadge())){
				showNotiNews=false;
				Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
				SharePreferenceData.putNewNoti1(this, calendar.getTimeInMillis());
			}
			else{
				if(SharePreferenceData.getNewNoti(this)==0){
					showNotiNews=false;
					Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
					SharePreferenceData.putNewNoti1(this, calendar.getTimeInMillis());
				}
				else{
					processAnnouncement();
					showNotiNews=true;
				}
			}

			btnPlusBookingList.setVisibility(View.GONE);
			btnPlus.setVisibility(View.GONE);
			btnPlusFav1.setVisibility(View.GONE);
			btnPlusPhone.setVisibility(View.GONE);
			notificationLayout.setVisibility(View.VISIBLE);
			nearByTaxiLayout.setVisibility(View.GONE);
			btnCancel.setVisibility(View.GONE);
		}
		else if(rightMenu==5){
			showNotiNews=false;
			btnPlus.setVisibility(View.GONE);
			btnPlusBookingList.setVisibility(View.GONE);
			btnPlusFav1.setVisibility(View.GONE);
			btnPlusPhone.setVisibility(View.GONE);
			notificationLayout.setVisibility(View.GONE);
			nearByTaxiLayout.setVisibility(View.VISIBLE);
			btnCancel.setVisibility(View.GONE);
			
		}
		else if(rightMenu==6){
			showNotiNews=false;
			btnPlus.setVisibility(View.GONE);
			notificationLayout.setVisibility(View.GONE);
			nearByTaxiLayout.setVisibility(View.GONE);
			btnPlusPhone.setVisibility(View.GONE);
			btnPlusFav1.setVisibility(View.GONE);
			btnPlusBookingList.setVisibility(View.GONE);
			btnCancel.setVisibility(View.VISIBLE);
		}
		else if(rightMenu==9){	
			showNotiNews=false;
			btnPlus.setVisibility(View.GONE);
			notificationLayout.setVisibility(View.GONE);
			nearByTaxiLayout.setVisibility(View.GONE);
			btnPlusPhone.setVisibility(View.GONE);
			btnPlusFav1.setVisibility(View.GONE);
			btnPlusBookingList.setVisibility(View.VISIBLE);
			btnCancel.setVisibility(View.GONE);
		}
		else{
			
			showNotiNews=false;
			btnPlus.setVisibility(View.GONE);
			btnPlusPhone.setVisibility(View.GONE);
			notificationLayout.setVisibility(View.GONE);
			btnPlusFav1.setVisibility(View.GONE);
			btnPlusBookingList.setVisibility(View.GONE);
			nearByTaxiLayout.setVisibility(View.GONE);
			btnCancel.setVisibility(View.GONE);
		}
				
		if(title!=null && !title.equals("")){
			lblTitle.setText(title);
		}
		else{
			lblTitle.setText("");
		}
		
		
	}
	
	/**
	 * The phone-plus and cancel branches take no action. The bell pushes a news fragment onto
	 * "新闻/公告" with animation, which also switches mCurrentTab to that key.
	 */
	@Override
	public void onClick(View v) {
		if(v.getId()==btnMenu.getId()){
			goNav();
		}
		else if(v.getId()==btnPlusPhone.getId()){
		}
		else if(v.getId()==imgNotification.getId()){
			pushFragment("新闻/公告", new NewsAndAnnouncementFragment(), true, true);
			notiNoLayout.setVisibility(View.GONE);
		}
		else if(v.getId()==btnBack.getId()){
			popFragment();
		}
		else if(v.getId()==btnCancel.getId()){
		}
	}

	/**
	 * The navigation fragment is shown but not pushed (shouldAdd is false), so back and
	 * popFragment return to the tab's stack entries rather than to the menu.
	 */
	public void goNav() {
		pushFragmentNav(mCurrentTab, new NavigationFragment(this, mCurrentTab,false), true, false);
	}

	@Override
	protected void onPause() {
		mainActivity=null;
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		mainActivity=null;
		super.onDestroy();
	}

	/**
	 * POPUP_FEEDBACK carries the feedback text gathered by RetrieveFeedbackFileAsyncTask. It is
	 * sent through Utility.shareViaEmail to the feedback address from the settings, with country
	 * code and number joined without a separator when a three-part phone is stored.
	 */
	@Override
	public void callbackJson(Object data, int processID, int index) {
		if(processID==Constants.POPUP_FEEDBACK){
			String[] rawSplit=SharePreferenceData.getMoblieNo2(this).split(" ");
			String mobile="";
			if(rawSplit.length==3){
				mobile=rawSplit[0]+rawSplit[1];
			}
			
			Utility.shareViaEmail(this,getString(R.string.title_sharing_email),"", "", data.toString(), getSetting().getFeedbackEmail(),true,SharePreferenceData.getTitle(this)+" "+SharePreferenceData.getUserName(this),mobile,"","","");
		}
		else if(processID==APIConstants.ID_ANNOUNCEMENT_COUNT && data!=null)
		{
			// The count reply must be a plain integer string; anything else makes parseInt throw.
			int newsCount=Integer.parseInt(data.toString());
			if(newsCount>0)
				pushAnnouncement(newsCount);
		}
		
	}

	@Override
	public void jsonError(String msg, int processID) {
		if (processID != APIConstants.ID_NEAR_BY_TAXI) {
			showDialogMessage("", msg);
		}
	}
	
	/**
	 * Returns the first visible fragment in the manager's list, or null when none is visible.
	 */
	public Fragment getVisibleFragment(){
		FragmentManager fragmentManager = getSupportFragmentManager();
		List<Fragment> fragments = fragmentManager.getFragments();
		if(fragments != null){
		    for(Fragment fragment : fragments){
		        if(fragment != null && fragment.isVisible())
		            return fragment;
		    }
		}
		return null;
	}


	/**
	 * Pushes the fragment to appropriate tab Stack, 启动Fragment
	 * @param tabId
	 * @param fragment
	 * @param shouldAnimate
 */
	public void pushFragment(String tabId, Fragment fragment, boolean shouldAnimate, boolean shouldAdd){
		
		// The current tab is set first so that later pops act on this tab's stack. With shouldAdd
		// false, a fragment is shown again without being recorded.
		this.mCurrentTab=tabId;
		if (shouldAdd) {
			Stack<Fragment> stack = mStacks1.get(tabId);
			stack.push(fragment);
		}
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		//Animations
		if(shouldAnimate){
			ft.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
		}
		ft.replace(R.id.mainFragment, fragment);
		// commitAllowingStateLoss lets this run from callbacks after the activity state has been
		// saved, where commit would throw; the transaction may then be lost on restore.
		ft.commitAllowingStateLoss();
	}
	
	/**
	 * Same as pushFragment, but it never animates.
	 */
	public void pushFragmentNav(String tabId, Fragment fragment, boolean shouldAnimate, boolean shouldAdd){
		this.mCurrentTab=tabId;
		if (shouldAdd) {
			Stack<Fragment> stack = mStacks1.get(tabId);
			stack.push(fragment);
		}
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		ft.replace(R.id.mainFragment, fragment);
		ft.commitAllowingStateLoss();
	}

	/** Clears the current tab's stack and shows its first fragment. */
	public void popToRootFragment() {
	
		Stack<Fragment> stack = mStacks1.get(this.mCurrentTab);
		if (stack != null && stack.size() > 0) {
	
			Fragment fragment = stack.firstElement();
	
			// The stack is left empty, so the root fragment is on screen but no longer recorded,
			// and the next pushFragment with shouldAdd becomes the only entry. Example: [A, B]
			// shows A and leaves [].
			while (stack.size() > 0) {
				stack.pop();
			}
	
			FragmentManager manager = getSupportFragmentManager();
			FragmentTransaction ft = manager.beginTransaction();
			ft.replace(R.id.mainFragment, fragment);
			ft.commitAllowingStateLoss();
		}
	}
	
	/** Sends a sample push notification broadcast. */
	public void sss1()
	{
 		// The explicit intent targets NotificationBroadcastReceiver and carries the push in the
 		// "NOTI" extra.
 		List<PushInfo> list = new ArrayList<PushInfo>();
		list.add(new PushInfo("7","Invoice Booking","","", "","9815615223122014214536", "7",""));
		for (int i = 0; i < list.size(); i++) {
			Intent notificationIntent = new Intent(MainActivity.this,
					NotificationBroadcastReceiver.class);
			Bundle loadInfo = new Bundle();
			loadInfo.putSerializable("NOTI", list.get(i));
			notificationIntent.putExtras(loadInfo);
			notificationIntent.setAction(android.content.Intent.ACTION_VIEW);
			sendBroadcast(notificationIntent);
			
			PendingIntent appIntent=PendingIntent.getBroadcast(MainActivity.this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		}
	}
	
	@Override
	public void onBackPressed() {
		
		// With one entry or none on the current stack, the booking screen asks the user to confirm
		// exit. Any other screen pops and returns to "约车", which pushes a new BookingFragment.
		Fragment visibileFrag=this.getVisibleFragment();
		if (mStacks1.get(mCurrentTab).size() > 0) {
			if (mStacks1.get(mCurrentTab).size() == 1) {
				if (visibileFrag instanceof BookingFragment) {
					DialogOKCancel closeAppDialog =new DialogOKCancel(this, "确定退出吗?", this,Constants.POPUP_CLOSE_APP);
					closeAppDialog.show();
				} else {
					popFragment();
					setFragment("约车", null);
				}
			} else {
				popFragment();
			}
		} else {
			if (visibileFrag instanceof BookingFragment) {
				DialogOKCancel closeAppDialog=new DialogOKCancel(this, "确定退出吗?", this,Constants.POPUP_CLOSE_APP);
				closeAppDialog.show();
			} else {
				popFragment();
				setFragment("约车", null);
			}
		}
	}		
		
	/** 
	 * Pops the top fragment of the current tab and shows the one below it,
	 * or the bottom one if the stack has fewer than two entries.
	 */
	public void popFragment() {
	
		try{
			// The index is size minus 2, floored at 0. Size 3 shows element 1 and pops the top,
			// leaving 2 entries. Size 1 shows element 0, the same fragment just popped, and leaves
			// the stack empty. An empty stack throws inside the try and nothing changes.
			Fragment fragment = mStacks1.get(this.mCurrentTab).elementAt(((mStacks1.get(this.mCurrentTab).size() - 2) < 0)  ? 0 : mStacks1.get(this.mCurrentTab).size() - 2);
			mStacks1.get(this.mCurrentTab).pop();
			
			FragmentManager manager = getSupportFragmentManager();
			FragmentTransaction ft = manager.beginTransaction();
			ft.replace(R.id.mainFragment, fragment);
			ft.commitAllowingStateLoss();
		}catch (Exception e) {
		}
	}
	
	
	
	/**
	 * Registered in onCreate for the update-status action; onReceive is empty, so received
	 * broadcasts have no effect.
	 */
	class MyReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
		}
				
	}
	
	/**
	 * Writes the static field, so the tab change is seen by every instance.
	 */
	public void setCurrentTab(String mCurrentTab) {
		MainActivity.mCurrentTab = mCurrentTab;
	}

	/**
	 * POPUP_NAV comes from the navigation menu, and its data is the chosen tab key. An index other
	 * than 0 also logs a feedback event, deletes rows older than the date from
	 * Utility.getLast5DayDatetoLong and starts gathering the remaining rows for the feedback
	 * email.
	 */
	@Override
	public void callBackPopup(Object data, int processID, int index,
			View layout) {
		if(processID==Constants.POPUP_MP_SHOW){
			processPairingMasterPass();
		}
		else if (processID == Constants.POPUP_NAV) {
			if(index!=0)
			{
				saveFeedbackRecord("Feedback will appear");
				dbHandler.deleteFeedback(Utility.getLast5DayDatetoLong(this));
				
				List<String> feedbackList=dbHandler.getFeedbacks();
				RetrieveFeedbackFileAsyncTask asyncFeedback=new RetrieveFeedbackFileAsyncTask(MainActivity.this,feedbackList,Constants.POPUP_FEEDBACK,jsoncallback,true);
			}

			// Only known keys change the tab. An unknown value keeps the tab the menu was opened
			// from, since goNav passes mCurrentTab.
			if(data.toString().equals("关于")){
				mCurrentTab="关于";
			}
			else if(data.toString().equals("约车")){
				mCurrentTab="约车";
			}
			else if(data.toString().equals("常用地址")){
				mCurrentTab="常用地址";
			}
			else if(data.toString().equals("历史订单")){
				mCurrentTab="历史订单";
			}
			else if(data.toString().equals("新闻/公告")){
				mCurrentTab="新闻/公告";
			}
			else if(data.toString().equals("我的")){
				mCurrentTab="我的";
			}
			else if(data.toString().equals("订单状态")){
				mCurrentTab="订单状态";
			}
			else if(data.toString().equals("调查")){
				mCurrentTab="调查";
			}
			else if(data.toString().equals("评价司机")){
				mCurrentTab="评价司机";
			}
			else if(data.toString().equals("设置电话号码")){
				mCurrentTab="设置电话号码";
			}
			else if(data.toString().equals("支付")){
				mCurrentTab="支付";
			}
			else if(data.toString().equals("实名认证")){
				mCurrentTab="实名认证";
			}
		
			setFragment(mCurrentTab, null);
			
		}
		else if(processID == Constants.POPUP_UPDATE){
			// Any answer except "CANCEL" opens the store page; with force update on, this activity
			// then finishes.
			if(!data.toString().equals("CANCEL")){
				
				startActivity(new Intent(android.content.Intent.ACTION_VIEW,

					    Uri.parse("market://details?id=com.obsatix.comfort")));

					    if(setting.getForceupdate().equals("true"))
					    {
					        finish();
					    }
			}
		}
		else if(processID==Constants.POPUP_CLOSE_APP){
			// Calls the framework's back handling directly, skipping this class's onBackPressed
			// and its exit dialog.
			super.onBackPressed();
			super.onBackPressed();
		}
	}

	@Override
	public void callbackPush(Object data, int processID, int index) {
		
	}
	
	/**
	 * The same double framework back as the close-app popup, bypassing this class's override.
	 */
	public void exitApp(){
		super.onBackPressed();
		super.onBackPressed();
	}
	
	/**
	 * onSuccess marks push as enabled in the push prefs and in the application. It then reads the
	 * registration ID on the main thread through handler and stores it only if it is non-empty.
	 */
	public IUmengCallback mEnableCallback = new IUmengCallback() {

		@Override
		public void onSuccess() {
			MessageSharedPrefs.getInstance(MainActivity.this).setIsEnabled(true);
			((UILApplication)getApplication()).setPush_status(true);
			handler.post(new Runnable() {
				@Override
				public void run() {
					Log.i("yxtb", "splash umeng onsuccess" + mPushAgent.getRegistrationId());
					String deviceToken = mPushAgent.getRegistrationId();
					if(deviceToken!=null && !deviceToken.equals("")){
						SharePreferenceData.putDeviceID1(getApplicationContext(), deviceToken);
					}
				}
			});
		}

		@Override
		public void onFailure(String s, String s1) {
			Log.i("yxtb", "splash umeng onfailure"+s+s1);
		}
	};
	
	/**
	 * Shows the badge only for a positive count while showNotiNews is set; the next call to
	 * setMenuLayout hides it again.
	 */
	public void pushAnnouncement(int count){
		if(count>0 && showNotiNews){
			notiNoLayout.setVisibility(View.VISIBLE);
			notificationLayout.setVisibility(View.VISIBLE);
			lblPushNo.setText(""+count);
		}

	}
	
	
}

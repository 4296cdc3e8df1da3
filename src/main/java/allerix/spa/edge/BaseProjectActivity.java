/*
 * Hosts a native GLES2 game and bridges it to two payment SDKs, analytics, feedback and device
 * input. onCreate sets up analytics, the Purchase SDK with one IAPListener, a low-storage check
 * and MiCommplatform. Native code calls in through the static instance; methods such as
 * YiDongMMOrder and UserFeedBack post "what" codes to MyHandler on the main looper, which turns
 * them into orders, feedback, exit-state changes or native key releases. The Mi flow has two
 * steps: XiaoMiFuFei logs in first, and only a later call, made after the login callback set
 * m_bMDengRu, posts ID_PAYMENT. Both SDK callbacks forward their result codes to `handler`, which
 * reads them according to m_XiaoMiStyle.
 */
package allerix.spa.edge;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.umeng.analytics.game.UMGameAgent;
import com.umeng.fb.FeedbackAgent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.io.File;
import java.util.UUID;

import mm.purchasesdk.Purchase;

import org.json.JSONObject;

import pa.chidori.graphics.GLES2Activity;
import pa.chidori.io.Gesture;
import pa.chidori.io.KeyInput;

import allerix.spa.edge.mitv.R;

@SuppressLint("NewApi")
public class BaseProjectActivity extends GLES2Activity implements OnLoginProcessListener, OnPayProcessListener{ 
	
	/**
	 * A "what" value on `handler` that opens the Mi payment screen. It lies outside the result
	 * codes the same switch handles (0 and negatives), so a request and a result never collide.
	 */
	private static final int ID_PAYMENT = 10000;	
	/**
	 * Returned by the external-storage helpers when storage isn't mounted. onCreate's integer
	 * division turns it into 0 MB, because -1/1024 truncates to 0.
	 */
	static final int ERROR = -1;
	private InputDevice mLastInputDevice;
	/**
	 * Created once in onCreate and passed both to purchase.init and to every purchase.order, so
	 * every order result reaches this same listener.
	 */
	private IAPListener mListener;
	/**
	 * Created lazily by showProgressDialog and then reused. The class only dismisses it through
	 * the public dismissProgressDialog.
	 */
	private ProgressDialog mProgressDialog;
	private Context context;
	/**
	 * Replaced with a new MyHandler on the main looper each time YiDongMMOrder or UserFeedBack
	 * runs.
	 */
	MyHandler mHandler;
	/**
	 * Only the first constructed instance is stored here; later instances never overwrite it, so
	 * getInstance returns that first activity.
	 */
	static BaseProjectActivity _instance = null;
	
	//小米SDK参数
	private static final String XMAPPID = "YOUR_XIAOMI_APP_ID";
	private static final String XMAPPKEY = "YOUR_XIAOMI_APP_KEY";
	private static final String XMJiFeiDaiMa_1 = "com.demo_1";
	private static final String XMJiFeiDaiMa_2 = "com.demo_1";
	private static final String XMJiFeiDaiMa_3 = "com.demo_1";
	public int m_back=0;
	
	/**
	 * Set to 1 by XiaoMiFuFei only when the user is already logged in, and to 0 otherwise.
	 * `handler` picks its whole switch from this value, so the same result code means different
	 * things in each step.
	 */
	private int m_XiaoMiStyle = 0;	//0:登录步骤  1:购买步骤  ...另做扩展
	/**
	 * Becomes true only when the login callback reports 0. Every other login code resets it to
	 * false, and no purchase path clears it.
	 */
	private boolean m_bMDengRu = false;
	/**
	 * Holds the tier (1 to 3) that XiaoMiFuFei requested, so the success branch can report the
	 * matching analytics payment. It is reset to 0 after reporting.
	 */
	private int m_XiaoMiBuyStyle = 0;
	
	/**
	 * MMOrder and getPayCode index this array with 0 to 6. Any other index throws
	 * ArrayIndexOutOfBoundsException, which getPayCode passes on to its caller.
	 */
	private final static String[] LEASE_PAYCODE = { "YOUR_PAYCODE_01",
													"YOUR_PAYCODE_02", 
													"YOUR_PAYCODE_03",
													"YOUR_PAYCODE_05",
													"YOUR_PAYCODE_06",
													"YOUR_PAYCODE_04",
													"YOUR_PAYCODE_07" };
	
	/**
	 * Event names sent by UMShop; valid indexes are 0 to 6.
	 */
	private final static String[] UMShop_name = { "进入购买金币界面",
												  "点击1元购买金币", 
												  "点击5元购买金币",
												  "点击10元购买金币",
												  "成功用1元购买金币",
												  "成功用5元购买金币",
												  "成功用10元购买金币" };
	
	/**
	 * Event names sent by UMPlay; valid indexes are 0 to 4.
	 */
	private final static String[] UMPlay_name = { "进入购买角色界面",
												  "点击购买窃贼角色", 
												  "点击购买海盗角色",
												  "成功购买窃贼角色",
												  "成功购买海盗角色" };
	
	/**
	 * Event names sent by UMProp; valid indexes are 0 to 7.
	 */
	private final static String[] UMProp_name = { "点击扩充道具栏按钮",
												  "成功扩充道具栏", 
												  "加速道具",
												  "时间道具",
												  "幽灵道具",
												  "闪电道具",
												  "死亡道具",
												  "无敌道具" };
	private static final String APPID = "YOUR_MM_APP_ID";
	private static final String APPKEY = "YOUR_MM_APP_KEY";
	/**
	 * Static and assigned only in onCreate. MMOrder reads it inside a try, so an order placed
	 * before onCreate fails with a printed exception instead of crashing.
	 */
	public static Purchase purchase;
	/**
	 * These native methods are bound from the libraries loaded in the static block. The boolean
	 * Set* methods pass a press (true) or release (false) to the game.
	 */
	public native void SetRevive();
	public native void SetDaoJuLan();
	public native int SetBuySuccess(boolean Buy);
	public native int SetEntet(boolean Enter);
	public native int SetBack(boolean Back);
	public native int SetUp(boolean Up);
	public native int SetDown(boolean Down);
	public native int SetLeft(boolean Left);
	public native int SetRight(boolean Right);
	public native void SetMoney(int money);
	public native void SetPlay(int play);
	public native void Reply();
	/**
	 * Exit state shared between MyHandler, the back key and the dialogs. Value 1 lets GameOver
	 * show the quit dialog, value 3 lets onBackPressed show it, and cancelling either dialog
	 * resets it to 0. Other values come only through SetExitPressed.
	 */
	static int b_ExitOpen = 0;
	
	MiAppInfo appInfo;
	
	static {
		// Runs when the class is initialized, before any instance exists, so the native methods
		// are bound before the first call. The two libraries load in the order listed.
		System.loadLibrary("openal");
		System.loadLibrary("base");
	}
	
	public BaseProjectActivity(){
		if(_instance == null )
		{
			_instance = this; 
		}
		
	}
	
	public String getPayCode(int i_number)
	{
		return LEASE_PAYCODE[i_number];
	}
	
	public static BaseProjectActivity getInstance()
	{
		return _instance;
	}

	@Override
	protected void onCreate(Bundle icicle) {
		
		// Keeps the display awake while this activity's window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.main);
		
		super.onCreate(icicle);
				
		//UM启动
		UMGameAgent.setDebugMode(true);
		UMGameAgent.init(this);
		context = this;
		// The IAPHandler is built with this activity, so purchase results can reach the activity's
		// methods.
		mListener = new IAPListener(this, new IAPHandler(this));
		purchase = Purchase.getInstance();
		purchase.setAppInfo(APPID, APPKEY);
		// Must complete setup before MMOrder calls purchase.order.
		purchase.init(context, mListener);
		
		// Converts bytes to whole MB by integer division; for example 157,286,400 bytes gives 150.
		long unused1 = getAvailableInternalMemorySize()/1024/1024;
		long total1 = getTotalInternalMemorySize()/1024/1024;
		long unused2 = getAvailableExternalMemorySize()/1024/1024;
		long total2 = getTotalExternalMemorySize()/1024/1024;
		System.out.print("mem--unused1:"+unused1+"\n");
		System.out.print("mem--total1:"+total1+"\n");
		System.out.print("mem--unused2:"+unused2+"\n");
		System.out.print("mem--total2:"+total2+"\n");
		
		// With under 100 MB free internally, a non-cancelable dialog appears whose only button
		// finishes the activity. The dialog doesn't block, so the Mi setup below still runs.
		if(unused1 < 100)
		{
			MemOut();
		}
		
		
		getDeviceInfo(this);
		
		//小米SDk接入
		appInfo = new MiAppInfo();
		appInfo.setAppId(XMAPPID);
		appInfo.setAppKey(XMAPPKEY);
		MiCommplatform.Init( this, appInfo);
		
	}
	
	/**
	 * Device info
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceInfo(Context context) {
		// Builds a JSON object in which device_id falls back from the telephony ID, to the MAC, to
		// ANDROID_ID when each earlier value is empty. Any exception, such as a missing service or
		// permission, is printed and the method returns null.
		try {
			JSONObject json = new JSONObject();
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);
			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}
			if (TextUtils.isEmpty(device_id)) {
				device_id = Settings.Secure.getString(
						context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}
			json.put("device_id", device_id);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		
		}
		return null;
	}
	
	public void MemOut()
	{
		new AlertDialog.Builder(this)
		.setCancelable(false)
        .setTitle("温馨提示")
        .setMessage("请确定您的内存是否大于100MB")
        .setPositiveButton("确定", new DialogInterface.OnClickListener(){ 
            public void onClick(DialogInterface dialog, int which){ 
            	finish(); 
            } 
        })
        .show();
	}
	
	/** @see android.app.Activity#dispatchTouchEvent(android.view.MotionEvent) */
	@Override
	public boolean dispatchTouchEvent(final MotionEvent pMotionEvent) {
		// The gesture tracker sees every touch first, and super still dispatches it, so views keep
		// getting touches too.
		Gesture.onTouchEvent(pMotionEvent);
		
		return super.dispatchTouchEvent(pMotionEvent);
	}
	/** @see android.app.Activity#dispatchKeyEvent(android.view.KeyEvent) */
	@Override
	public boolean dispatchKeyEvent(final KeyEvent pKeyEvent) {
		// When KeyInput consumes a key, super never runs, so onKeyDown and onKeyUp below don't see
		// that event.
		if(KeyInput.onKeyEvent(pKeyEvent)) {
			return true;
		}

		return super.dispatchKeyEvent(pKeyEvent);
	}
	@Override	
	protected void onResume() {	
	    super.onResume();	
	    UMGameAgent.onResume(this);	
	}	
	
	@Override	
	protected void onPause() {	
	      super.onPause();	
	      UMGameAgent.onPause(this);	
	}

	public void onDestroy() 
	{

		super.onDestroy();

		// Ends the whole process after the activity is destroyed, so native state and static
		// fields such as _instance, purchase and b_ExitOpen start fresh on the next launch.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	 
	public void GameOver()
	{
		// Only exit state 1 shows the quit dialog; MyHandler's code 14 sets that state just before
		// calling here.
		if(b_ExitOpen == 1)
		{
			new AlertDialog.Builder(this)
	        .setTitle("温馨提示")
	        .setMessage("是否退出游戏")
	        .setPositiveButton("确定", new DialogInterface.OnClickListener(){ 
	            public void onClick(DialogInterface dialog, int which){ 
	            	finish(); 
	            } 
	        })
	        .setNegativeButton("取消", new DialogInterface.OnClickListener(){ 
	            public void onClick(DialogInterface dialog, int which) { 
	            SetExitPressed(0);
	            b_ExitOpen = 0;
	            } 
	        })
	        .show();
		}
	}
	@Override
	public void onBackPressed() 
	{		
		Log.i("", "b_ExitOpenb_ExitOpenb_ExitOpen"+b_ExitOpen);
		Log.i("", "b_ExitOpenb_ExitOpenb_ExitOpen"+b_ExitOpen);
		Log.i("", "b_ExitOpenb_ExitOpenb_ExitOpen"+b_ExitOpen);
		Log.i("", "b_ExitOpenb_ExitOpenb_ExitOpen"+b_ExitOpen);
		Log.i("", "b_ExitOpenb_ExitOpenb_ExitOpen"+b_ExitOpen);
		 
		// The native back press is always sent first, whatever the exit state. super.onBackPressed
		// is never called, so the back key never finishes the activity directly; only the dialog's
		// confirm button does.
		SetBack(true);
		if(b_ExitOpen == 3)
		{
			new AlertDialog.Builder(this)
			.setTitle("温馨提示")
			.setMessage("是否退出游戏")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int which) { 
			 	finish(); 
			} 
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() { 
			 public void onClick(DialogInterface dialog, int which) { 
		            SetExitPressed(0);
		            SetBack(false);
		            b_ExitOpen = 0; 
		            } 
		        })
		    .show();
		}
	}
	
	/**
	 * 用户点击手机键盘按钮
	 */	
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
		// MENU and DPAD_CENTER both act as an enter press. MENU returns false, so it isn't
		// reported as handled, while CENTER is consumed.
		switch (pKeyCode) {
			case KeyEvent.KEYCODE_MENU:
				TestSetEnter(true);
				Log.i("", "KEYCODE_MENUKEYCODE_MENUKEYCODE_MENU111111111111111");
				return false;
			case KeyEvent.KEYCODE_DPAD_CENTER:
				TestSetEnter(true);
				Log.i("", "22222222222222222222222222");
				return true;
			default: 
				return super.onKeyDown(pKeyCode,pKeyEvent);
		}
	}
	

	/**
	 * 复位键盘输入
	 */	
	public boolean onKeyUp(int pKeyCode, KeyEvent pKeyEvent) {
		switch (pKeyCode) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
				TestSetEnter(false);
				Log.i("", "444444444444444444444444");
				return true;
			case KeyEvent.KEYCODE_MENU:
				TestSetEnter(false);
				Log.i("", "KEYCODE_MENUKEYCODE_MENUKEYCODE_MENU22222222222222222");
				return false;
			default: 
				return super.onKeyUp(pKeyCode,pKeyEvent);
		}
	}
	
	/**
	 * Forwards the pressed state to native SetEntet; the logging is the only other effect.
	 */
	void TestSetEnter(boolean InBool)
	{
		if(InBool)
			Log.e("", "truetruetruetruetruetruetrue");
		
		if(!InBool)
			Log.e("", "falsefalsefalsefalsefalse");
		
		SetEntet(InBool);
	}
	
	public void SetExitPressed(int b_open)
	{
		b_ExitOpen = b_open;
	}
	
	/**
	 * Interprets "what" codes on the main looper. Codes 0 to 6 place an order with that pay-code
	 * index, 10 opens feedback, and 11 sets exit state 1. Codes 12 and 13 press and release back,
	 * 14 sets exit state 1 and shows the GameOver dialog, 15 releases enter and 16 releases all
	 * four directions. The checks are independent, but each code matches at most one of them.
	 */
	public class MyHandler extends Handler{
		         public MyHandler(Looper looper){
		                 super(looper);
		         }
		         public void handleMessage(Message msg){
		                 if(msg.what == 0){
		                	 MMOrder(0);
		                	 
		                 }
		                 if(msg.what == 1){
		                	 MMOrder(1);
		                 }
		                 if(msg.what == 2){
		                	 MMOrder(2);
		                 }
		                 if(msg.what == 3){
		                	 MMOrder(3);
		                 }
		                 if(msg.what == 4){
		                	 MMOrder(4);
		                 }
		                 if(msg.what == 5){
		                	 MMOrder(5);
		                 }
		                 if(msg.what == 6){
		                	 MMOrder(6);
		                 }
		                 if(msg.what == 10){
		                	 UserFB();
		                 }
		                 if(msg.what == 11){
		                	 SetExitPressed(1);
		                 }
		                 if(msg.what == 12){
		                	SetBack(true);
		                 }
		                 if(msg.what == 13){
		                	 SetBack(false);
		                 }
		                 if(msg.what == 14){
		                	 SetExitPressed(1);
		                	 GameOver();
		                 }
		                 if(msg.what == 15){
		                	 Log.i("", "515515151515151515151515151515151");
		                	 SetEntet(false);
		                 }
		                 if(msg.what == 16){
		                	 SetUp(false);
		                	 SetDown(false);
		                	 SetLeft(false);
		                	 SetRight(false);
		                 }
		         }
		}
	/**
	 * Created during field initialization without a looper, so it is bound to the thread that
	 * constructs the activity. SDK callbacks post their result codes here, so the toasts and state
	 * changes run on that thread.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			Log.i("", "XiaoMiFuFei6666666666666666666");
			switch(m_XiaoMiStyle)
			{
			case 0: //登陆步骤  
				// In the login step, 0 marks the user logged in. Every other code, including -102
				// and -18006, leaves m_bMDengRu false.
				switch(msg.what){
				case 0://登录成功
					Log.i("", "XiaoMiFuFei7777777777777777777777");
					Toast.makeText(BaseProjectActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
					m_bMDengRu =true;
					break;
				case -102://登录失败
					Log.i("", "XiaoMiFuFei9999999999999999999");
					Toast.makeText(BaseProjectActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
					m_bMDengRu =false;
					break;
				case -18006://登录处理中
					Log.i("", "XiaoMiFuFei88888888888888888888888888");
					Toast.makeText(BaseProjectActivity.this, "正在执行，不要重复操作", Toast.LENGTH_SHORT).show();
					m_bMDengRu =false;
					break;
				default:
					m_bMDengRu =false;
					break;
				}
				break;
				
			case 1: //充值步骤  
				switch(msg.what)
				{
				// The payment screen opens only in step 1; an ID_PAYMENT message arriving in step
				// 0 falls into the login switch's default case and logs the user out.
				case ID_PAYMENT:
					// 打开支付界面
					MiBuyInfo miBuyInfo = (MiBuyInfo) msg.obj;
					MiCommplatform.getInstance().miUniPay(BaseProjectActivity.this, miBuyInfo, BaseProjectActivity.this);
					break;
				// On success, native code is told about the purchase and the requested tier picks
				// the analytics call; for example, tier 2 reports pay(6, 500, 1). A tier of 0
				// reports nothing.
				case 0:  
					Toast.makeText(BaseProjectActivity.this, "购买成功", Toast.LENGTH_LONG).show();
					SetBuySuccess(true);
					switch(m_XiaoMiBuyStyle) //成功之后统计付费
					{
					case 1:
						UMGameAgent.pay(2, 100, 1);
						m_XiaoMiBuyStyle = 0;
						break;
					case 2:
						UMGameAgent.pay(6, 500, 1);
						m_XiaoMiBuyStyle = 0;
						break;
					case 3:
						UMGameAgent.pay(10, 1000, 1);
						m_XiaoMiBuyStyle = 0;
						break;
					}
					break;
				case -18003://购买失败
					Toast.makeText(BaseProjectActivity.this, "购买失败", Toast.LENGTH_LONG).show();
					break;
					
				case -18004: //取消交易
				case -12: //购买取消
					Toast.makeText(BaseProjectActivity.this, "取消购买", Toast.LENGTH_LONG).show();
					break;
				default:	
					break;
				}
				break;
				
			default:
				break;
			}
		};
	};
	
	int i_list = -1;
	
	/**
	 * The progress dialog is shown even when order throws, because showProgressDialog runs after
	 * the catch.
	 */
	public void MMOrder(int i_paycode)
	{
		try {
			purchase.order(context, LEASE_PAYCODE[i_paycode], mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		showProgressDialog();
	}
	
	/**
	 * Accepts any MyHandler code, not only order codes. Posting to the main looper moves the work
	 * onto the UI thread whatever thread calls this.
	 */
	public void YiDongMMOrder(int i_handler)
	{
		mHandler = new MyHandler(getMainLooper());
		Message m = mHandler.obtainMessage(i_handler);
        mHandler.sendMessage(m);
	}
	
	/**
	 * Creates the dialog once and shows it only if it isn't already visible, so repeated orders
	 * never stack dialogs.
	 */
	private void showProgressDialog() {
	    if (mProgressDialog == null) {
	        mProgressDialog = new ProgressDialog(this);
	        mProgressDialog.setIndeterminate(true);
	        mProgressDialog.setMessage("请稍候.....");
	    }
	    if (!mProgressDialog.isShowing()) {
	        mProgressDialog.show();
	    }
	}
	
	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
		    mProgressDialog.dismiss();
		}
	}
	
	public void UserFB()
	{
		new FeedbackAgent(this).startFeedbackActivity();
	}
	
	public void UMShop(int i_name)
	{
		// An index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
		UMGameAgent.onEvent(this, UMShop_name[i_name]);
	}
	
	public void UMPlay(int i_name)
	{
		UMGameAgent.onEvent(this, UMPlay_name[i_name]);
	}
	
	public void UMProp(int i_name)
	{
		UMGameAgent.onEvent(this, UMProp_name[i_name]);
	}
	
	/**
	 * 用户意见反馈
	 */	
	public void UserFeedBack() 
	{
		// Code 10 makes MyHandler call UserFB on the main looper.
		mHandler = new MyHandler(getMainLooper());
		Message m = mHandler.obtainMessage(10);
        mHandler.sendMessage(m);

	}
	
	public void ReviveStatistics(int i_level,int i_revive)
	{
		String c_pMap = "Level" ;
		String pStage = String.valueOf(i_level);
		// Pads the level to two digits: 7 gives "Level07" and 12 gives "Level12". A negative level
		// such as -3 also takes the pad branch and gives "Level0-3".
		if(i_level < 10)
		{
			c_pMap += String.valueOf(0);
			c_pMap += pStage;
		}
		else {
			c_pMap += pStage;
		}
		UMGameAgent.onEvent(this, "event_Revive", c_pMap);

	}
	
	public void SetStartLevel(int i)
	{
		// For example, 5 gives "level_5"; the fail and finish calls below build the same name, so
		// they match this start call.
		String m_leve = "level_" + String.valueOf(i);
		UMGameAgent.startLevel(m_leve);
	}
	
	public void SetfailLevel(int i)
	{
		String m_leve = "level_"+ String.valueOf(i);
		UMGameAgent.failLevel(m_leve);
	}
	
	public void SetfinishLevel(int i)
	{
		String m_leve = "level_"+ String.valueOf(i);
		UMGameAgent.finishLevel(m_leve);
	}
	
	//统计道具数目
	public void GetJiaSuNum(int i)
	{
		// Each call logs one event, here "event_JiaSu"; the methods below follow the same pattern
		// with their own suffix.
		String JiaSu_name = "JiaSu";
		UMGameAgent.onEvent(this, "event_" + JiaSu_name);
	}
	
	public void GetYouLingNum(int i)
	{
		String YouLing_name = "YouLing";
		UMGameAgent.onEvent(this, "event_" + YouLing_name);
	}
	
	public void GetShanDianNum(int i)
	{
		String ShanDian_name = "ShanDian";
		UMGameAgent.onEvent(this, "event_" + ShanDian_name);
	}
	
	public void GetLianDaoNum(int i)
	{
		String LianDao_name = "LianDao";
		UMGameAgent.onEvent(this, "event_" + LianDao_name);
	}
	
	public void GetWuDiNum(int i)
	{
		String WuDi_name = "WuDi";
		UMGameAgent.onEvent(this, "event_" + WuDi_name);
	}
	
	public void BuySuccess(int i)
	{
		// Clears the native purchase flag that the success branch of `handler` set to true.
		SetBuySuccess(false);
	}
	
	public void XiaoMiFuFei(int i)
	{
		// When logged in, this switches to step 1 and records the tier. Tiers 1 to 3 post a
		// payment, while any other value changes the step but posts nothing.
		if(m_bMDengRu) //登录完成	
		{
			m_XiaoMiStyle = 1;
			m_XiaoMiBuyStyle = i;
			switch(i)
			{
			case 1:	
				SetXiaoMiJiFei(XMJiFeiDaiMa_1);
				break;
			case 2:
				SetXiaoMiJiFei(XMJiFeiDaiMa_2);
				break;
			case 3:
				SetXiaoMiJiFei(XMJiFeiDaiMa_3);
				break;
			default:
				break;
			}
			Log.i("", "XiaoMiFuFei1111111111111111111");
		}
		// When not logged in, this only starts the login; the purchase is not retried, so the
		// caller must call again after login succeeds.
		if(!m_bMDengRu)//没登陆或登陆失败
		{		
			m_XiaoMiStyle = 0;
			MiCommplatform.getInstance().miLogin(this, this);
		}		
	}
	
	public static boolean externalMemoryAvailable() {
	    return Environment.getExternalStorageState().equals(
	            Environment.MEDIA_MOUNTED);
	}
	/**
	 * 获取手机内部剩余存储空间
	 * 
	 * @return
	 */
	public static long getAvailableInternalMemorySize() {
	    File path = Environment.getDataDirectory();
	    StatFs stat = new StatFs(path.getPath());
	    // The int block size widens to long before the multiplication, so a product such as 4096 ×
	    // 3,000,000 = 12,288,000,000 doesn't overflow int.
	    long blockSize = stat.getBlockSize();
	    long availableBlocks = stat.getAvailableBlocks();
	    return availableBlocks * blockSize;
	}
	/**
	 * 获取手机内部总的存储空间
	 * 
	 * @return
	 */
	public static long getTotalInternalMemorySize() {
	    File path = Environment.getDataDirectory();
	    StatFs stat = new StatFs(path.getPath());
	    long blockSize = stat.getBlockSize();
	    long totalBlocks = stat.getBlockCount();
	    return totalBlocks * blockSize;
	}
	/**
	 * 获取SDCARD剩余存储空间
	 * 
	 * @return
	 */
	public static long getAvailableExternalMemorySize() {
	    // Returns ERROR (-1) when the card isn't mounted, instead of reading a missing path.
	    if (externalMemoryAvailable()) {
	        File path = Environment.getExternalStorageDirectory();
	        StatFs stat = new StatFs(path.getPath());
	        long blockSize = stat.getBlockSize();
	        long availableBlocks = stat.getAvailableBlocks();
	        return availableBlocks * blockSize;
	    } else {
	        return ERROR;
	    }
	}
	/**
	 * 获取SDCARD总的存储空间
	 * 
	 * @return
	 */
	public static long getTotalExternalMemorySize() {
	    if (externalMemoryAvailable()) {
	        File path = Environment.getExternalStorageDirectory();
	        StatFs stat = new StatFs(path.getPath());
	        long blockSize = stat.getBlockSize();
	        long totalBlocks = stat.getBlockCount();
	        return totalBlocks * blockSize;
	    } else {
	        return ERROR;
	    }
	}
	
    /**
     * Skips the login check and `handler` and calls miUniPay directly. Its result still reaches
     * finishPayProcess and is read under whatever m_XiaoMiStyle holds at that time.
     */
    public void buy_test() {
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId(UUID.randomUUID().toString());
        buyInfo.setProductCode("com.demo_1");
        buyInfo.setCount(1);
        try {
                MiCommplatform.getInstance().miUniPay(this, buyInfo, this);
        } catch (Exception e) {
                e.printStackTrace();
        }
    }
    
    public void SetXiaoMiJiFei(String m_Str)
    {
		Log.i("", "XiaoMiFuFei444444444444444444");
		MiBuyInfo miBuyInfo = createMiBuyInfo(m_Str, 1);
		// The buy info rides in msg.obj; `handler` casts it back and opens the payment screen on
		// its own thread.
		handler.sendMessage(handler.obtainMessage(ID_PAYMENT, miBuyInfo));
		Log.i("", "XiaoMiFuFei4444444444444444444444");
    }
    
    private MiBuyInfo createMiBuyInfo(String productCode, int count) {
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		miBuyInfo.setProductCode(productCode);
		miBuyInfo.setCount(count);
		// Every order gets a fresh random ID, so two buys of the same product never share one.
		miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
		return miBuyInfo;
    }

	@Override
	public void finishPayProcess(int resultCode) {
		// The result code becomes the message "what", so its meaning depends on m_XiaoMiStyle when
		// `handler` runs.
		handler.sendEmptyMessage(resultCode);
	}

	@Override
	public void finishLoginProcess(int resultCode, MiAccountInfo accountInfo) {
		Log.i("", "XiaoMiFuFei44444444444444444");
		// A code of 0 marks the user logged in, as long as the step is still 0 when `handler`
		// processes the message.
		handler.sendEmptyMessage(resultCode);
		Log.i("", "XiaoMiFuFei555555555555");
	}

}

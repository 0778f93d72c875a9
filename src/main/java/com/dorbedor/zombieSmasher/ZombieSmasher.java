/*
 * Hosts the Cocos2d-x game as the Android activity and exposes purchase, more-games and exit entry
 * points that forward to a shared EgameDemo. Static fields hold the activity, the EgameDemo and
 * SIM_ID, the selected item index that EgameDemo reads when paying. A local Handler can show a
 * SIM_TEXT confirmation and, on confirm, deliver the item through native code and then show the
 * matching SIM_TEXTGIVE message.
 */
package com.dorbedor.zombieSmasher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class ZombieSmasher extends Cocos2dxActivity{
	public static int SIM_ID = 0;
	public static ZombieSmasher zombieSmasher;
	public static Activity actInstance;
	public static EgameDemo egameDemo;
	public ZombieSmasher(){
		// Set at construction, before onCreate, so zombieSmasher is available earlier than
		// actInstance.
		zombieSmasher = this;
		}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actInstance = this;
		// onPause and onResume forward through egameDemo, so it is built here before either can
		// run.
		egameDemo=new EgameDemo(this, this);//sdk initation
		
	}
	protected void onPause() {
		super.onPause();
		egameDemo.onPause();
	}
	protected void onResume() {
		super.onResume();
		egameDemo.onResume();
	}
    public static Object rtnActivity() {
    	return ZombieSmasher.actInstance;
    }
    static{
        // Loads the native cocos2dcpp library once, when the class is first initialized.
        System.loadLibrary("cocos2dcpp");
    }
    //buy e game charge
    static final String [] SIM_TEXT = {"\u662f\u5426\u8d2d\u4e703\u4e2a\u624b\u96f7\u3002\u4ec5\u97001\u5143\u3002",
    	"\u662f\u5426\u8d2d\u4e7010\u4e2a\u624b\u96f7\u3002\u4ec5\u97002\u5143\u3002",
    	"\u662f\u5426\u8d2d\u4e703\u4e2a\u95ea\u7535\u3002\u4ec5\u97002\u5143\u3002",
    	"\u662f\u5426\u8d2d\u4e7010\u4e2a\u95ea\u7535\u3002\u4ec5\u97004\u5143\u3002"
    	 ,"\u662f\u5426\u8d2d\u4e703\u4e2a\u70b8\u5f39\u3002\u4ec5\u97003\u5143\u3002",
    	"\u662f\u5426\u8d2d\u4e7010\u4e2a\u70b8\u5f39\u3002\u4ec5\u97006\u5143\u3002",
    	"\u662f\u5426\u8d2d\u4e70\u8d85\u503c\u5927\u793c\u5305\uFF1F\u5185\u542b\u624b\u96F7\u3001\u95EA\u7535\u3001\u70B8\u5F39\u540410\u4E2A\uFF0C\u4EC5\u970010\u5143\u3002",
    	"\u662F\u5426\u7ACB\u5373\u590D\u6D3B\uFF1F\u4EC5\u97002\u5143\u3002",
    	"\u662f\u5426\u89e3\u9501\u5173\u5361\uff1f\u4ec5\u97002\u5143",
    	"\u662f\u5426\u8d2d\u4e703\u6b21\u62bd\u5956\u6b21\u6570\uFF1F\u4ec5\u97002\u5143"
    	};
    //user description
    static final String [] SIM_TEXTGIVE = {"您已获得3个手雷。","您已获得10个手雷。","您已获得3个闪电。","您已获得10个闪电。"
    	 ,"您已获得3个炸弹。","您已获得10个炸弹。","您已获得超值大礼包,内含手雷、闪电、炸弹各10个。",
    	"您已经复活。","您已解锁该关卡。","您已获得3次抽奖次数。"
    	};
    
	/**
	 * Message 1 asks for confirmation and message 2 shows the reward text, both indexed by SIM_ID.
	 */
	private Handler mHandler = new Handler(){
  	  public void handleMessage(Message msg){
  		switch(msg.what){
  		case 1:
  	  		AlertDialog.Builder dialogA=new AlertDialog.Builder(ZombieSmasher.zombieSmasher);
  	  		dialogA.setMessage(SIM_TEXT[SIM_ID]).setPositiveButton("确定", new DialogInterface.OnClickListener(){
  	  			public void onClick(DialogInterface dialog, int which){
  	  				giveBuy();
  	  			}
  	  		}).setNegativeButton("取消",null).show();
  	  		break;
  		case 2:
  	  		AlertDialog.Builder dialogB=new AlertDialog.Builder(ZombieSmasher.zombieSmasher);
  	  		dialogB.setTitle("恭喜");
  	  		dialogB.setMessage(SIM_TEXTGIVE[SIM_ID]);
  	  		dialogB.setPositiveButton("确定",null).show();
  	  		break;
  		}
  	  }
    };
    private void buy(){//buy
		Message msg = Message.obtain();
		msg.what = 1;
		mHandler.sendMessage(msg);
	}
    /**
     * call java from C++
     * buy
     * @param id
     */
    public void buy(int id) {//call by C++
    	// SIM_ID is stored before setSms because EgameDemo reads the static field instead of
    	// taking the id as an argument.
    	SIM_ID = id;
    	egameDemo.setSms();
    }
    public void more() {//call by C++,more
    	egameDemo.moreGame();
    }
	private void giveBuy() {
		// Native delivery comes first, and then message 2 shows the reward text.
		JniTestHelper.giveBuy(SIM_ID);
		Message msg = Message.obtain();
		msg.what = 2;
		mHandler.sendMessage(msg);
	}
    /**
     * exit game
     */
    public void exitGamee() {
    	egameDemo.exitGame();
    }  
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // ZombieSmasher should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5,6,5,0,16,8);
        return glSurfaceView;
    }
}

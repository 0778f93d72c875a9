/*
 * Drives in-game purchases through the EgamePay SDK and wraps the SDK's lifecycle, exit and
 * more-games calls for the game activity. A purchase starts with setSms, which reads the shared
 * static ZombieSmasher.SIM_ID and posts a message to mHandler. The handler either pays at once or
 * first asks for confirmation, and Pay reports a success to native code through
 * JniTestHelper.giveBuy. The constructor initializes EgamePay, so it must run before any pay call.
 */
package com.dorbedor.zombieSmasher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import java.util.HashMap;
import java.util.Map;

public class EgameDemo {
    public Activity instance = null;
    public Context context = null;
    /**
     * Pay item aliases indexed by ZombieSmasher.SIM_ID; chargeDescriptions and SIM_TEXTGIVE use
     * the same index, so all three arrays must keep ten entries in matching order.
     */
    protected String[] charges={"TOOL1","TOOL2","TOOL3","TOOL4","TOOL5","TOOL6","TOOL7","TOOL8","TOOL9","TOOL10"};
    protected String[] chargeDescriptions={"是否购买3个手雷。仅需1元。","是否购买10个手雷。仅需2元。","是否购买3个闪电。仅需2元。","是否购买10个闪电。仅需4元。"
            ,"是否购买3个炸弹。仅需3元。","是否购买10个炸弹。仅需6元。","是否购买超值大礼包？内含手雷、闪电、炸弹各10个，仅需10元。",
            "是否立即复活？仅需2元。","是否解锁关卡？仅需2元","是否购买3次抽奖次数？仅需2元"
    };
    //user description
    static final String[] SIM_TEXTGIVE ={"您已获得3个手雷。","您已获得10个手雷。","您已获得3个闪电。","您已获得10个闪电。"
            ,"您已获得3个炸弹。","您已获得10个炸弹。","您已获得超值大礼包,内含手雷、闪电、炸弹各10个。",
            "您已经复活。","您已解锁该关卡。","您已获得3次抽奖次数。"
    };
    public EgameDemo( Context context, Activity instance) {
        this.instance = instance;
        this.context = context;
        EgamePay.init(context);
    }
    public void setSms(){
        // SIM_ID 0 to 7 goes straight to payment through message 0, while 8 and above first shows
        // a buy/cancel dialog through message 1; SIM_ID must stay below 10, the length of the
        // lookup arrays.
        if(ZombieSmasher.SIM_ID<8){
            mHandler.sendEmptyMessage(0);
        }else{
            mHandler.sendEmptyMessage(1);
        }
    }

    protected void onPause(){
        EgameAgent.onPause(context);
    }
    protected void onResume(){
        EgameAgent.onResume(context);
    }

    public void exitGame() {
        // The exit check is posted to the UI thread so exitGame can be called from any thread.
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // cancel leaves the game running; exit finishes the activity and then ends the
                // whole process with System.exit(0).
                CheckTool.exit(instance,new ExitCallBack(){
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void exit() {
                        instance.finish();
                        System.exit(0);
                    }});
            }
        });

    }

    public void moreGame() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CheckTool.more(context);
            }
        });

    }

    /**
     * 发起购买接口
     */
    private void Pay(HashMap<String,String> payParams){
        // One builder is shared by all three callbacks, and each outcome sets its own message on
        // it before showing a dialog.
        final AlertDialog.Builder dialog = new AlertDialog.Builder(instance);
        EgamePay.pay(instance, payParams,new EgamePayListener() {
            @Override
            public void paySuccess(Map<String, String> params) {
                dialog.setMessage("道具" + params.get("toolsDesc")+ "支付成功");
                dialog.show();
                // The item is delivered to native code only on success, using SIM_ID as it stands
                // when the callback fires.
                JniTestHelper.giveBuy(ZombieSmasher.SIM_ID);
            }

            @Override
            public void payFailed(Map<String, String> params, int errorInt) {
                dialog.setMessage("道具" + params.get("toolsDesc") + "支付失败：错误代码："
                        +errorInt);
                dialog.show();
            }

            @Override
            public void payCancel(Map<String, String> params) {
                dialog.setMessage("道具" + params.get("toolsDesc") + "支付已取消");
                dialog.show();
            }
        });
    }
    /**
     * Created without a Looper, so it handles messages on the thread that built EgameDemo, which
     * is the main thread when ZombieSmasher.onCreate constructs it; this lets setSms be called
     * from other threads before dialogs or payment start.
     */
    public Handler mHandler = new Handler(){
        @SuppressWarnings("deprecation")
        public void handleMessage(Message msg){
            switch (msg.what) {
                case 0:
                    HashMap<String, String> payParams0 = new HashMap<String, String>();
                    payParams0.put("toolsAlias", charges[ZombieSmasher.SIM_ID]);
                    payParams0.put("toolsDesc", chargeDescriptions[ZombieSmasher.SIM_ID]);
                    Pay(payParams0);
                    break;
                case 1:
                    AlertDialog.Builder dialogB = new AlertDialog.Builder(context);
                    dialogB.setMessage(chargeDescriptions[ZombieSmasher.SIM_ID]).setPositiveButton("购买", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // The parameters are built when the user taps buy, so SIM_ID is read
                            // at that moment rather than when the dialog opened.
                            HashMap<String, String> payParams1 = new HashMap<String, String>();
                            payParams1.put("toolsAlias", charges[ZombieSmasher.SIM_ID]);
                            payParams1.put("toolsDesc", chargeDescriptions[ZombieSmasher.SIM_ID]);
                            Pay(payParams1);
                        }
                    }).setNegativeButton("取消", null).show();
                    break;
                case 2:
                    AlertDialog.Builder dialogC = new AlertDialog.Builder(context);
                    dialogC.setTitle("恭喜");
                    dialogC.setMessage(SIM_TEXTGIVE[ZombieSmasher.SIM_ID]);
                    dialogC.setPositiveButton("确定", null).show();
                    break;
                default:
                    break;
            }
        }
    };
}

// Stand-in for the Egame SDK's exit callback (the SDK is not served by any registry).
package cn.play.dserv;

public interface ExitCallBack {
    void exit();

    void cancel();
}

/*
 * Hosts the Cocos2d-x game activity and exposes static methods that Lua scripts call through
 * Cocos2dxLuaJavaBridge to show dialogs, vibrate, confirm quitting and start purchases through
 * GoodOpenApi.doPay. onCreate stores the activity in s_instance and the vibrator in a static
 * field, so every static entry point depends on onCreate having run first. Entry points post
 * Android widget work to the UI thread, and post Lua calls back to the GL thread with
 * runOnGLThread, where the Lua engine runs. The lifecycle overrides forward each event to GoodSDK
 * so the SDK stays in step with the activity.
 */
package com.solmetro.norvero.mm;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import net.lanralor.sdk.AppInfo;
import net.lanralor.sdk.CallbackHandler.OnChargeListener;
import net.lanralor.sdk.CallbackHandler.OnInitCallback;
import net.lanralor.sdk.GoodOpenApi;
import net.lanralor.sdk.GoodSDK;
import net.lanralor.sdk.charge.ChargeChannel;
import net.lanralor.sdk.util.LogUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Luajavabridge extends Cocos2dxActivity{

	static {
		// Runs once when the class is first loaded, before any activity instance exists, so the
		// native library is in place before the Cocos2d-x parent and the Lua bridge call into it.
		System.loadLibrary("game");
	}
	/**
	 * Set in onCreate and read by shake; it is static so that the static bridge method can reach
	 * it without an instance.
	 */
	private static Vibrator vibrator;
	/**
	 * Holds the most recently created activity, and every static method dereferences it. A call
	 * from Lua before onCreate would therefore throw NullPointerException, and recreating the
	 * activity replaces the stored reference.
	 */
	static Luajavabridge s_instance;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned straight after super.onCreate so that bridge calls made once the engine is
        // running find the activity.
        s_instance = this;
        
        // Game, platform, key and channel settings are gathered here and handed to GoodSDK.init
        // below exactly as given.
        final AppInfo appInfo = new AppInfo();
		appInfo.setGameId(1);  //游戏id
		appInfo.setPlatformId(GoodSDK.PLATFORM_MOBILE); //平台id
		appInfo.setPublicKey("YOUR_PUBLIC_KEY"); //公钥
		appInfo.setChannel(101);//渠道id
		appInfo.setChildChannel(1);
		GoodSDK.setDebugMode(true, true);
		// The landscape orientation is passed to the SDK before init is started.
		GoodSDK.setScreenOrientation(Configuration.ORIENTATION_LANDSCAPE);
		// The dialog stays up until init reports back, and both callbacks dismiss it, so it closes
		// whichever way init ends.
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("初始化SDK中");
		progressDialog.show();
		// init returns before it finishes and reports later through one of the two callbacks, so
		// the lines after it run while init may still be pending.
		GoodSDK.init(this, appInfo, new OnInitCallback() {
			
			@Override
			public void onSuccess() {
				// The success path dismisses the dialog directly, while the failure path posts the
				// dismiss to the UI thread.
				progressDialog.dismiss();
				LogUtil.iT("初始化成功", "---------------------");
			}
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				LogUtil.i("errorMsg", errorMsg);
				// The dismiss is posted with runOnUiThread because dialogs must be touched from
				// the UI thread, and nothing here fixes which thread this callback runs on.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {					
						progressDialog.dismiss();
					}
				});
			}
		});
		// This is called right after init is started rather than from onSuccess, so it does not
		// wait for init to complete.
		GoodSDK.onCreate();
		
		//获取震动服务
		vibrator = (Vibrator)getSystemService(android.content.Context.VIBRATOR_SERVICE);
    }
    
    /**
     * Shows a two-button dialog on behalf of Lua, where luaCallbackFunction is a handle to a Lua
     * function. Exactly one button fires; it calls the function with "ok" or "cancel" and then
     * releases the handle. For example, if Lua passes handle 5 and the user taps 确定, function 5
     * receives "ok" on the GL thread and handle 5 is then freed.
     */
    public static void showAlertDialog(final String title, final String message,
    		final int luaCallbackFunction) {
    	s_instance.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(s_instance);
				alertDialog.setTitle(title);
				alertDialog.setMessage(message);
				alertDialog.setPositiveButton("确定",
						   new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The click arrives on the UI thread, so the Lua call is moved to
								// the GL thread. The release must follow the call because the
								// handle has to stay valid while the function runs.
								s_instance.runOnGLThread(new Runnable() {
									
									@Override
									public void run() {
										Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackFunction, "ok");
										Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackFunction);
									}
								});
							}
						});
				alertDialog.setNegativeButton("取消",
						   					  new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						s_instance.runOnGLThread(new Runnable() {
							
							@Override
							public void run() {
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackFunction, "cancel");
								Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackFunction);
							}
						});
					}
				});
				// Back presses and outside taps cannot close the dialog, so it only ends through a
				// button, and that button both calls and releases the Lua handle.
				alertDialog.setCancelable(false);
				alertDialog.show();
			}
		});
    	
    }
    
	/**
	 * Vibrates for 100 milliseconds. The call is posted to the UI thread and relies on vibrator
	 * having been set in onCreate.
	 */
	public static void shake() {
		s_instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				vibrator.vibrate(100);
			}
		});
	}
	
	/**
	 * Asks the player to confirm quitting. Only the confirm button acts: it calls
	 * GoodSDK.showFloatView and then GoodSDK.doLogout, and the activity itself is not finished
	 * here.
	 */
	public static void onBack(){
     	s_instance.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(s_instance);
				alertDialog.setTitle("提示:");
				alertDialog.setMessage("是否确定退出?");
				alertDialog.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
		 			
		 			@Override
		 			public void onClick(DialogInterface dialog, int which) {
		 				//退出
						GoodSDK.showFloatView();
						GoodSDK.doLogout();
		 			}
				});
				// A null listener means cancel just closes the dialog and nothing else runs.
				alertDialog.setNegativeButton("取消", null);
				alertDialog.show();
			}
     	});
     }

	/**
	 * Each lifecycle override calls super first and then forwards the same event to GoodSDK.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		GoodSDK.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		GoodSDK.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		GoodSDK.onStop();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// On the back key, GoodSDK.onDestroy is called and the key event is still passed on to the
		// parent. The method returns the parent's result for every key code, including back.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			 GoodSDK.onDestroy();
		}	
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		// super.onDestroy runs first, and then the SDK is told the activity is being destroyed.
		super.onDestroy();
		GoodSDK.onDestroy();
	}
	
	/************************************************以下为业务代码***************************************************/
	
	public static void firstBlood(final int luaFunctionId) {
		// Lua calls this with a single-use function handle. It starts a charge of 0.1 through
		// doPay, passing the activity, a role name, a description, an item code, the amount and
		// the order number. The listener later answers Lua with "success" or "fail" on the GL
		// thread and then releases the handle.
		double amount = 0.1; // 元
		// Every purchase method in this class passes this same order-number string.
		String cpOrderNo = "10086";// CP自己的订单号 
		//充值
		GoodOpenApi.doPay( s_instance, "角色1", "sdk demo", "30000851008212", amount, cpOrderNo, new OnChargeListener() {
			
			@Override
			public void onSuccess(ChargeChannel chargeChannel) {
				// A toast is shown from the listener before the result is handed to Lua.
				Toast.makeText(s_instance, "充值成功", Toast.LENGTH_SHORT).show();
				s_instance.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						// The strings "success" and "fail" are the only results Lua receives from
						// this method. After either one the handle is released, so Lua must not
						// reuse it.
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "success");
						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
					}
				});
			}
			
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Toast.makeText(s_instance, "充值失败, errorMsg: " + errorMsg, Toast.LENGTH_SHORT).show();
				// The log line carries both the error code and the message under the tag
				// Luajavabridge, while the toast shows only the message.
				Log.i("Luajavabridge", "充值失败， errorCode: " + errorCode + ", errorMsg: " + errorMsg);
				s_instance.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "fail");
						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
					}
				});
			}
		});
	}
	
	/**
	 * Follows the same flow as firstBlood, with an amount of 2 and its own item code. Both success
	 * and failure call Lua and then release the handle.
	 */
	public static void payFuhuo(final int luaFunctionId) {
		double amount = 2; // 元
		String cpOrderNo = "10086";// CP自己的订单号 
		//充值
		GoodOpenApi.doPay( s_instance, "角色1", "sdk demo", "30000851008201", amount, cpOrderNo, new OnChargeListener() {
			
			@Override
			public void onSuccess(ChargeChannel chargeChannel) {
				Toast.makeText(s_instance, "充值成功", Toast.LENGTH_SHORT).show();
				s_instance.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "success");
						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
					}
				});
			}
			
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Toast.makeText(s_instance, "充值失败, errorMsg: " + errorMsg, Toast.LENGTH_SHORT).show();
				Log.i("Luajavabridge", "充值失败， errorCode: " + errorCode + ", errorMsg: " + errorMsg);
				s_instance.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "fail");
						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
					}
				});
			}
		});
	}
	
	/**
	 * Follows the same flow, with an amount of 4 and its own item code. Lua receives "success" or
	 * "fail", and the handle is released after either result.
	 */
	public static void payZhadan(final int luaFunctionId) {
		double amount = 4; // 元
		String cpOrderNo = "10086";// CP自己的订单号 
		//充值
		GoodOpenApi.doPay( s_instance, "角色1", "sdk demo", "30000851008202", amount, cpOrderNo, new OnChargeListener() {
			
			@Override
			public void onSuccess(ChargeChannel chargeChannel) {
				Toast.makeText(s_instance, "充值成功", Toast.LENGTH_SHORT).show();
				s_instance.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "success");
						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
					}
				});
			}
			
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Toast.makeText(s_instance, "充值失败, errorMsg: " + errorMsg, Toast.LENGTH_SHORT).show();
				Log.i("Luajavabridge", "充值失败， errorCode: " + errorCode + ", errorMsg: " + errorMsg);
				s_instance.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "fail");
						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
					}
				});
			}
		});
	}
	
	/**
	 * Charges 4, the same amount as payZhadan, but under a different item code, so the item code
	 * is what tells the two purchases apart. Both outcomes call Lua and then release the handle.
	 */
	public static void payWudi(final int luaFunctionId) {
		double amount = 4; // 元
		String cpOrderNo = "10086";// CP自己的订单号 
		//充值
		GoodOpenApi.doPay( s_instance, "角色1", "sdk demo", "30000851008203", amount, cpOrderNo, new OnChargeListener() {
			
			@Override
			public void onSuccess(ChargeChannel chargeChannel) {
				Toast.makeText(s_instance, "充值成功", Toast.LENGTH_SHORT).show();
				s_instance.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "success");
						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
					}
				});
			}
			
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Toast.makeText(s_instance, "充值失败, errorMsg: " + errorMsg, Toast.LENGTH_SHORT).show();
				Log.i("Luajavabridge", "充值失败， errorCode: " + errorCode + ", errorMsg: " + errorMsg);
				s_instance.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "fail");
						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
					}
				});
			}
		});
	}
		
	/**
	 * Charges 7 under its own item code. Success calls Lua with "success" and releases the handle.
	 * On failure this method only shows a toast and writes a log line.
	 */
	public static void payManji(final int luaFunctionId) {
		double amount = 7; // 元
		String cpOrderNo = "10086";// CP自己的订单号 
		//充值
		GoodOpenApi.doPay( s_instance, "角色1", "sdk demo", "30000851008204", amount, cpOrderNo, new OnChargeListener() {
			
			@Override
			public void onSuccess(ChargeChannel chargeChannel) {
				Toast.makeText(s_instance, "充值成功", Toast.LENGTH_SHORT).show();
				s_instance.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "success");
						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
					}
				});
			}
			
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Toast.makeText(s_instance, "充值失败, errorMsg: " + errorMsg, Toast.LENGTH_SHORT).show();
				Log.i("Luajavabridge", "充值失败， errorCode: " + errorCode + ", errorMsg: " + errorMsg);
			}
		});
    }
	
	/**
	 * Charges 8 under its own item code. The success path calls Lua with "success" on the GL
	 * thread and then releases the handle, while the failure path shows a toast and logs.
	 */
	public static void payJingbi(final int luaFunctionId) {
		double amount = 8; // 元
		String cpOrderNo = "10086";// CP自己的订单号 
		//充值
		GoodOpenApi.doPay( s_instance, "角色1", "sdk demo", "30000851008205", amount, cpOrderNo, new OnChargeListener() {
			
			@Override
			public void onSuccess(ChargeChannel chargeChannel) {
				Toast.makeText(s_instance, "充值成功", Toast.LENGTH_SHORT).show();
				s_instance.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "success");
						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
					}
				});
			}
			
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Toast.makeText(s_instance, "充值失败, errorMsg: " + errorMsg, Toast.LENGTH_SHORT).show();
				Log.i("Luajavabridge", "充值失败， errorCode: " + errorCode + ", errorMsg: " + errorMsg);
			}
		});
	}
	
	/**
	 * Charges 9 under its own item code. On success Lua gets "success" and the handle is released,
	 * and on failure there is a toast and a log line.
	 */
	public static void payZuanshi(final int luaFunctionId) {
		double amount = 9; // 元
		String cpOrderNo = "10086";// CP自己的订单号 
		//充值
		GoodOpenApi.doPay( s_instance, "角色1", "sdk demo", "30000851008206", amount, cpOrderNo, new OnChargeListener() {
			
			@Override
			public void onSuccess(ChargeChannel chargeChannel) {
				Toast.makeText(s_instance, "充值成功", Toast.LENGTH_SHORT).show();
				s_instance.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "success");
						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
					}
				});
			}
			
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Toast.makeText(s_instance, "充值失败, errorMsg: " + errorMsg, Toast.LENGTH_SHORT).show();
				Log.i("Luajavabridge", "充值失败， errorCode: " + errorCode + ", errorMsg: " + errorMsg);
			}
		});
	}
	
	/**
	 * Charges 5 under its own item code. Success reports to Lua on the GL thread and frees the
	 * handle, and failure shows a toast and logs the code and message.
	 */
	public static void payZhanji(final int luaFunctionId) {
		double amount = 5; // 元
		String cpOrderNo = "10086";// CP自己的订单号 
		//充值
		GoodOpenApi.doPay( s_instance, "角色1", "sdk demo", "30000851008207", amount, cpOrderNo, new OnChargeListener() {
			
			@Override
			public void onSuccess(ChargeChannel chargeChannel) {
				Toast.makeText(s_instance, "充值成功", Toast.LENGTH_SHORT).show();
				s_instance.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "success");
						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
					}
				});
			}
			
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Toast.makeText(s_instance, "充值失败, errorMsg: " + errorMsg, Toast.LENGTH_SHORT).show();
				Log.i("Luajavabridge", "充值失败， errorCode: " + errorCode + ", errorMsg: " + errorMsg);
			}
		});
	}
	
	/**
	 * Charges 4 under its own item code, an amount shared with payZhadan and payWudi. Success
	 * reports "success" to Lua and frees the handle, and failure shows a toast and logs.
	 */
	public static void payChongwu(final int luaFunctionId) {
		double amount = 4; // 元
		String cpOrderNo = "10086";// CP自己的订单号 
		//充值
		GoodOpenApi.doPay( s_instance, "角色1", "sdk demo", "30000851008208", amount, cpOrderNo, new OnChargeListener() {
			
			@Override
			public void onSuccess(ChargeChannel chargeChannel) {
				Toast.makeText(s_instance, "充值成功", Toast.LENGTH_SHORT).show();
				s_instance.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "success");
						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
					}
				});
			}
			
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Toast.makeText(s_instance, "充值失败, errorMsg: " + errorMsg, Toast.LENGTH_SHORT).show();
				Log.i("Luajavabridge", "充值失败， errorCode: " + errorCode + ", errorMsg: " + errorMsg);
			}
		});
	}
	
	/**
	 * Charges 3 under its own item code. On success Lua gets "success" and the handle is released,
	 * and on failure there is a toast and a log line.
	 */
	public static void payBoxChaozhi(final int luaFunctionId) {
		double amount = 3; // 元
		String cpOrderNo = "10086";// CP自己的订单号 
		//充值
		GoodOpenApi.doPay( s_instance, "角色1", "sdk demo", "30000851008209", amount, cpOrderNo, new OnChargeListener() {
			
			@Override
			public void onSuccess(ChargeChannel chargeChannel) {
				Toast.makeText(s_instance, "充值成功", Toast.LENGTH_SHORT).show();
				s_instance.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "success");
						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
					}
				});
			}
			
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Toast.makeText(s_instance, "充值失败, errorMsg: " + errorMsg, Toast.LENGTH_SHORT).show();
				Log.i("Luajavabridge", "充值失败， errorCode: " + errorCode + ", errorMsg: " + errorMsg);
			}
		});
	}
	
	/**
	 * Charges 10 under its own item code. Success posts the Lua call to the GL thread and releases
	 * the handle afterwards, and failure shows a toast and logs.
	 */
	public static void payBoxZhizhun(final int luaFunctionId) {
		double amount = 10; // 元
		String cpOrderNo = "10086";// CP自己的订单号 
		//充值
		GoodOpenApi.doPay( s_instance, "角色1", "sdk demo", "30000851008210", amount, cpOrderNo, new OnChargeListener() {
			
			@Override
			public void onSuccess(ChargeChannel chargeChannel) {
				Toast.makeText(s_instance, "充值成功", Toast.LENGTH_SHORT).show();
				s_instance.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "success");
						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
					}
				});
			}
			
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Toast.makeText(s_instance, "充值失败, errorMsg: " + errorMsg, Toast.LENGTH_SHORT).show();
				Log.i("Luajavabridge", "充值失败， errorCode: " + errorCode + ", errorMsg: " + errorMsg);
			}
		});
	}
	
	/**
	 * Charges 20, the largest amount in this class, under its own item code. Success calls Lua
	 * with "success" and then releases the handle, and failure shows a toast and logs the code and
	 * message.
	 */
	public static void payBoxYuzhou(final int luaFunctionId) {
		double amount = 20; // 元
		String cpOrderNo = "10086";// CP自己的订单号 
		//充值
		GoodOpenApi.doPay( s_instance, "角色1", "sdk demo", "30000851008211", amount, cpOrderNo, new OnChargeListener() {
			
			@Override
			public void onSuccess(ChargeChannel chargeChannel) {
				Toast.makeText(s_instance, "充值成功", Toast.LENGTH_SHORT).show();
				s_instance.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "success");
						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
					}
				});
			}
			
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Toast.makeText(s_instance, "充值失败, errorMsg: " + errorMsg, Toast.LENGTH_SHORT).show();
				Log.i("Luajavabridge", "充值失败， errorCode: " + errorCode + ", errorMsg: " + errorMsg);
			}
		});
	}
}

/*
 * Serializable payment result that CallbackHandler.onChargeSuccess hands to
 * OnChargeListener.onSuccess. It carries a pay code, trade id, remaining time, current minute and
 * amount.
 */
package net.lanralor.sdk.charge;

import java.io.Serializable;

/**
 * @ClassName: ChargeChannel
 * @Description: 计费（支付）结果参数
 */
public class ChargeChannel implements Serializable {
	/**
	 * Time values are kept as strings and never parsed. All fields start null until their setters
	 * run.
	 */
	private String currentMinute;
	private String payCode;

	/**
	 * 交易流水号
	 */
	private String tradeID;
	/**
	 * 剩余时间
	 */
	private String leftTime;

	/**
	 * 订单金额
	 */
	private Double money;

	public ChargeChannel() {
		super();
	}

	public String getCurrentMinute() {
		return currentMinute;
	}

	public void setCurrentMinute(String currentMinute) {
		this.currentMinute = currentMinute;
	}

	public String getPayCode() {
		return payCode;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	public String getTradeID() {
		return tradeID;
	}

	public void setTradeID(String tradeID) {
		this.tradeID = tradeID;
	}

	public String getLeftTime() {
		return leftTime;
	}

	public void setLeftTime(String leftTime) {
		this.leftTime = leftTime;
	}

	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

}

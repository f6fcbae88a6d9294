/*
 * Order record for a charge: order id, terminal id, amount in yuan, pay time held both as a Long
 * and as a Date, channel, sub-channel, platform and game ids, creation time and a remark. All
 * fields are boxed types and stay null until set. The no-arg constructor pulls the ids from the
 * AppInfo stored by GoodSDK.init, and the other two take every value explicitly.
 */
package net.lanralor.sdk.charge;

import java.util.Date;

import net.lanralor.sdk.GoodSDK;

/**
 * @ClassName: BillOrder
 * @Description: 计费订单
 */
public class BillOrder {
	/**
	 * 订单号
	 */
	private Long orderId;
	/**
	 * 终端标识
	 */
	private String terminalId;
	/**
	 * 金额：元
	 */
	private Double money;
	/**
	 * 支付时间
	 */
	private Long payTime;
	/**
	 * 支付时间
	 */
	private Date payDateTime;
	/**
	 * 渠道
	 */
	private Integer channel;
	/**
	 * 子渠道
	 */
	private Integer subChannel;
	/**
	 * 平台
	 */
	private Integer platformId;
	/**
	 * 游戏id
	 */
	private Integer gameId;
	/**
	 * 生成时间
	 */
	private Date creatTime;
	/**
	 * 备注
	 */
	private String remark;

	/**
	 * Reads GoodSDK.getAppInfo() four times, so init must have run first. Otherwise the first read
	 * throws NullPointerException. The int ids are autoboxed, so an unset AppInfo gives 0, not
	 * null.
	 */
	public BillOrder() {
		super();
		this.gameId = GoodSDK.getAppInfo().getGameId();
		this.channel = GoodSDK.getAppInfo().getChannel();
		this.subChannel = GoodSDK.getAppInfo().getChildChannel();
		this.platformId = GoodSDK.getAppInfo().getPlatformId();
	}

	/**
	 * Sets every field. Parameters run in a different order from the field declarations, with the
	 * channel ids after payTime and payDateTime last, so check positions when calling.
	 */
	public BillOrder(Long orderId, String terminalId, Double money,
			Long payTime, Integer channel, Integer subChannel,
			Integer platformId, Integer gameId, Date creatTime, String remark,
			Date payDateTime) {
		super();
		this.orderId = orderId;
		this.terminalId = terminalId;
		this.money = money;
		this.payTime = payTime;
		this.channel = channel;
		this.subChannel = subChannel;
		this.platformId = platformId;
		this.gameId = gameId;
		this.creatTime = creatTime;
		this.remark = remark;
		this.payDateTime = payDateTime;
	}


	/**
	 * Unlike the constructor above, this one sets payDateTime but leaves payTime null.
	 */
	public BillOrder(Long orderId, String terminalId, Double money,
			Date payDateTime, Integer channel, Integer subChannel,
			Integer platformId, Integer gameId, Date creatTime, String remark) {
		super();
		this.orderId = orderId;
		this.terminalId = terminalId;
		this.money = money;
		this.payDateTime = payDateTime;
		this.channel = channel;
		this.subChannel = subChannel;
		this.platformId = platformId;
		this.gameId = gameId;
		this.creatTime = creatTime;
		this.remark = remark;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	public Long getPayTime() {
		return payTime;
	}

	public void setPayTime(Long payTime) {
		this.payTime = payTime;
	}

	public Date getPayDateTime() {
		return payDateTime;
	}

	public void setPayDateTime(Date payDateTime) {
		this.payDateTime = payDateTime;
	}

	public Integer getChannel() {
		return channel;
	}

	public void setChannel(Integer channel) {
		this.channel = channel;
	}

	public Integer getSubChannel() {
		return subChannel;
	}

	public void setSubChannel(Integer subChannel) {
		this.subChannel = subChannel;
	}

	public Integer getPlatformId() {
		return platformId;
	}

	public void setPlatformId(Integer platformId) {
		this.platformId = platformId;
	}

	public Integer getGameId() {
		return gameId;
	}

	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}

	public Date getCreatTime() {
		return creatTime;
	}

	public void setCreatTime(Date creatTime) {
		this.creatTime = creatTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}

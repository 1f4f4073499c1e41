/*
 * Holds five string values for a user-defined collection record, the kind ProxyCollect uploads
 * with the "_de.gif" suffix. Values come from either constructor or the setters. Each getter
 * returns its field passed through Utils.getString. The error-code pair overrides the ParamsInfo
 * versions, so callers holding the base type reach this class's field.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

/**
 * 用户自定义
 * 
 */
public class UserDefinedInfo extends ParamsInfo {
	private String elementId;// 模块
	private String elementProcedureId;// 事件ID
	private String errorCode;// 错误代码
	private String elementBuiltId;// 内容
	private String pollingNumber;// 轮询次数

	/**
	 * Starts every field as an empty string rather than null, so a record filled only partly
	 * through setters still has a value in each field.
	 */
	public UserDefinedInfo() {
		elementId = "";
		elementProcedureId = "";
		errorCode = "";
		elementBuiltId = "";
		pollingNumber = "";
	}

	/**
	 * Stores the arguments as given, with no checks; a null argument stays null in its field until
	 * a getter passes it through Utils.getString.
	 */
	public UserDefinedInfo(String elementId, String elementProcedureId,
			String errorCode, String elementBuiltId, String pollingNumber) {
		this.elementId = elementId;
		this.elementProcedureId = elementProcedureId;
		this.errorCode = errorCode;
		this.elementBuiltId = elementBuiltId;
		this.pollingNumber = pollingNumber;
	}

	public String getElementId() {
		return Utils.getString(elementId);
	}

	public void setElementId(String elementId) {
		this.elementId = elementId;
	}

	public String getElementProcedureId() {
		return Utils.getString(elementProcedureId);
	}

	public void setElementProcedureId(String elementProcedureId) {
		this.elementProcedureId = elementProcedureId;
	}

	@Override
	public String getErrorCode() {
		return Utils.getString(errorCode);
	}

	@Override
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getElementBuiltId() {
		return Utils.getString(elementBuiltId);
	}

	public void setElementBuiltId(String elementBuiltId) {
		this.elementBuiltId = elementBuiltId;
	}

	public String getPollingNumber() {
		return Utils.getString(pollingNumber);
	}

	public void setPollingNumber(String pollingNumber) {
		this.pollingNumber = pollingNumber;
	}
}

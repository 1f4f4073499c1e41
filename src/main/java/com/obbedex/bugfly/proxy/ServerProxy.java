/*
 * Stores and uploads error reports and user info through one HTTP endpoint. Errors go into table
 * t_upload, keyed by reportId and carrying a status character: 'u' when inserted, 'l' after a
 * failed upload and 'r' when reset on open. A 200 answer deletes the row, so reports survive
 * failed uploads and restarts until they are sent. uploadPackage wraps a payload as a Request
 * inside an EnvelopeDetail inside an Envelope and posts it to mUploadUrl, which SET_PRINCIPLE
 * updates. A reply carrying a Strategy is shipped back to PrincipleProxy as SERVER_PRINCIPLE.
 */
package com.obbedex.bugfly.proxy;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcelable;

import com.obbedex.bugfly.core.ExitManager;
import com.obbedex.bugfly.core.ImportPoint;
import com.obbedex.bugfly.core.Routine;
import com.obbedex.bugfly.core.listen.BugflySignalListener;
import com.obbedex.bugfly.database.DatabaseModule;
import com.obbedex.bugfly.entity.Context;
import com.obbedex.bugfly.entity.Error;
import com.obbedex.bugfly.entity.Principle;
import com.obbedex.bugfly.entity.StaticInfo;
import com.obbedex.bugfly.entity.UserInfo;
import com.obbedex.bugfly.log.Logger;
import com.obbedex.bugfly.packages.CrashList;
import com.obbedex.bugfly.packages.Envelope;
import com.obbedex.bugfly.packages.EnvelopeDetail;
import com.obbedex.bugfly.packages.Request;
import com.obbedex.bugfly.packages.Response;
import com.obbedex.bugfly.packages.Strategy;
import com.obbedex.bugfly.serialize.SerializableObject;
import com.obbedex.bugfly.util.DeviceToolkit;
import com.obbedex.bugfly.util.PackageToolkit;
import com.obbedex.bugfly.util.Toolkit;
import com.obbedex.bugfly.util.WebToolkit;

import java.util.HashMap;
import java.util.Map;

public class ServerProxy extends DatabaseModule<Parcelable>
{
	@Override
	protected void plan()
	{
		establish(PrincipleProxy.class);
	}

	@Override
	@ImportPoint(routine = Routine.DATABASE_OPEN)
	public void onOpen(SQLiteDatabase db)
	{
		super.onOpen(db);
		setReady();

		log("opened");

		// 这里，要在启动的时候将未上传的crash记录发送到服务器
		ContentValues values = new ContentValues();

		// Set all uploading items to readying.
		values.put("_st", "r");
		// "1=1" matches every row, so 'u' and 'l' rows left by an earlier run are retried as well.
		update(values, "1=1");

		Cursor cursor;
		int nCount;
		int indexId;
		int nIndexUserId;
		byte[] blob;
		do
		{
			// Each pass reads up to five 'r' rows from offset 0. Every handled row is either
			// deleted or set to 'l', so it drops out of the next query. Twelve ready rows take
			// batches of 5, 5 and 2, and a final empty batch ends the loop.
			cursor = query(new String[]{"_dt", "_ui"}, "0,5", "_st=?", "r");
			nCount = cursor.getCount();
			while (cursor.moveToNext())
			{
				indexId = cursor.getColumnIndex("_dt");
				nIndexUserId = cursor.getColumnIndex("_ui");
				if (indexId == -1 || nIndexUserId == -1)
					continue;

				blob = cursor.getBlob(indexId);
				Error error = blob == null ? null : Toolkit.deserialize(blob, Error.CREATOR);
				if (error == null)
				{
					// A row without a readable blob cannot be uploaded, so it is removed by its key.
					deleteOne("_ui=" + sqlLiteral(cursor.getString(nIndexUserId)));
					Logger.inner("delete invalid record in upload log");
				}
				else
				{
					doUploadError(error);
				}
			}

			cursor.close();
		} while (nCount > 0);
	}

	@ImportPoint(routine = Routine.SET_PRINCIPLE)
	public void onPrinciple(Principle principle)
	{
		mUploadUrl = principle.UploadUrl;
	}

	@ImportPoint(routine = Routine.UPLOAD_ERROR)
	public void onUploadError(Error error, String tombstone)
	{
		// The error is stored before uploading so the report survives a failed post or a crash
		// during it.
		insertOne(error);

		if (error.crashType == 1)
		{
			Logger.inner("remove native crash dir...");
			// Runs only after the insert, so the crash folder is removed only once its Error is in
			// the database.
			Toolkit.deleteFile(BugflySignalListener.getNativeCrashDir(tombstone));
			Logger.inner("after saved into database");
		}

		doUploadError(error);

		if (error.crashType > 2)
			ExitManager.global().dec();
	}

	@ImportPoint(routine = Routine.UPLOAD_USER_INFO)
	public void onUploadUserInfo(UserInfo userInfo)
	{
		uploadPackage(840, userInfo.toList());
	}

	@Override
	public void initTableColumns(Map<String, String> columns)
	{
		// reportId is the primary key; only Error rows fill _ui, _tp and _st.
		columns.put("_ui", "varchar(128) PRIMARY KEY");
		columns.put("_tp", "char(1)");
		columns.put("_st", "char(1)");
		columns.put("_dt", "BLOB");
	}

	@Override
	protected ContentValues getContentValues(Parcelable parcelable, Class<?> type)
	{
		try
		{
			ContentValues values = new ContentValues();

			if (type == Error.class)
			{
				values.put("_ui", ((Error) parcelable).reportId);
				values.put("_tp", "e");
				values.put("_st", "u");
			}

			values.put("_dt", Toolkit.serialize(parcelable));

			return values;
		}
		catch (Throwable t)
		{
			// Any failure, including one during serialization, returns null instead of throwing.
			Logger.inner(t);
			return null;
		}
	}

	@Override
	public String getTableName()
	{
		return "t_upload";
	}

	private Map<String, String> getHeader()
	{
		Map<String, String> ret = new HashMap<>();

		Context context = Context.global();
		StaticInfo si = context.getStaticInfo();
		PrincipleProxy rcp = context.getPrincipleProxy();

		ret.put("raKey", Context.getEncryptedAESKey());
		ret.put("prodId", context.getBugflyId());
		ret.put("bundleId", si.getPackage());
		ret.put("appVer", si.AppVersion);

		ret.put("platformId", Byte.toString((byte) 1));

		ret.put("strategylastUpdateTime", Long.toString(rcp.getLastPrincipleReachedAt()));
		ret.put("st_model", DeviceToolkit.getModel());
		ret.put("st_osver", DeviceToolkit.getSystemVersion());
		ret.put("st_sdkid", si.Channel != null ? si.Channel : "");
		ret.put("st_mac", "");

		ret.put("wup_version", "3.0");

		String networkType = DeviceToolkit.getNetworkType();
		ret.put("st_nettype", networkType);

		ret.put("A37", networkType);
		ret.put("A38", networkType);

		Map<String, String> usermap = context.getUserMap();

		if (usermap != null && usermap.size() > 0)
		{
			// User entries are prefixed with st_ and null values become empty strings; a key such
			// as model overwrites the fixed st_model value.
			for (String key : usermap.keySet())
				ret.put("st_" + key, usermap.get(key) == null ? "" : usermap.get(key));
		}

		return ret;
	}

	private void doUploadError(Error error)
	{
		if (error == null)
			return;

		CrashList crache = new CrashList();
		crache.add(error.toPackage());

		try
		{
			// If post or serialization throws, control lands in the catch, so the row is still
			// marked 'l'.
			WebToolkit.WebResponse ret = uploadPackage(830, crache);

			if (ret.status == 200)
			{
				// On 200 the row is deleted. Any other status, or a failure, marks it 'l', and the
				// next onOpen resets it to 'r'.
				deleteOne("_ui=" + sqlLiteral(error.reportId));
				return;
			}
		}
		catch (Throwable t)
		{
			Logger.inner(t);
		}
		ContentValues values = new ContentValues();

		values.put("_st", "l");
		update(values, "_ui=?", error.reportId);
	}

	private static String sqlLiteral(String value)
	{
		// String.valueOf turns null into the text null before quoting. sqlEscapeString quotes the
		// value and doubles single quotes, so O'x becomes 'O''x'.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	private WebToolkit.WebResponse uploadPackage(int cmd, SerializableObject data)
	{
		Request reqPacket = PackageToolkit.createRequest(cmd);
		reqPacket.sBuffer = data.toByteArray();

		Envelope packet = new Envelope();
		packet.iVersion = 1;
		packet.iRequestId = 1;
		packet.sServantName = "RqdServer";
		packet.sFuncName = "sync";
		packet.cPacketType = 0;
		packet.context = new HashMap<String, String>();
		packet.status = new HashMap<String, String>();

		HashMap<String, byte[]> paper = new HashMap<>();
		paper.put("detail", reqPacket.toPacket());

		EnvelopeDetail detail = new EnvelopeDetail();
		detail.paper = paper;
		packet.sBuffer = detail.toByteArray();

		Map<String, String> headers = getHeader();
		// The command is also sent as a cmd header alongside the fixed header set.
		headers.put("cmd", String.valueOf(cmd));

		WebToolkit.WebResponse ret = WebToolkit.post(mUploadUrl, packet.toPacket(), headers);

		// Only a 200 with a parsed body whose result is 0 gets inspected; callers still receive
		// the raw response and decide on deletion from it.
		if (ret.status == 200 && ret.data != null && ret.data.result == 0)
		{
			handleResponseFromServer(ret.data);
		}
		else
		{
			log("got some error in server's response");
		}

		return ret;
	}

	/**
	 * 处理从server返回的消息
	 */
	private void handleResponseFromServer(Response response)
	{
		// Only cmd 510 is handled, and its sBuffer is decoded as a Strategy.
		if (response.cmd == 510)
		{
			log("got strategy from server");

			if (response.sBuffer == null)
			{
				log("no sBuffer in response");
				return;
			}

			Strategy prinicple = new Strategy();
			prinicple.from(response.sBuffer);

			ship(Routine.SERVER_PRINCIPLE, prinicple);
		}
	}

	/**
	 * Used until the first SET_PRINCIPLE supplies UploadUrl.
	 */
	private String mUploadUrl = "https://upload.example/ft/bugfly/report/android";
}

/*
 * Sends reports and queries from the app to the backend URLs held in VGuardGlobals (vtrackUrl and
 * tiUrl) through SecureHttpUrlConnection, in three ways: synchronously on the caller's thread, on
 * a new thread running one of the Runnable classes, or by storing an HttpRequest through
 * databaseHandler and enqueuing ProcessHttpRequestIntentService to send it later. Most paths do
 * nothing unless VGuardGlobals.vtrackMode is 1. Request arguments, log text and preference keys
 * are built at run time by decode from the static ENCODED table. SecurePreferences carries state
 * between calls: the app info, device info and threat info posts write either the current time
 * after a failure or "-1" after a success under one shared key, and postDataSyncCheck reads that
 * key to decide whether to post. Results reach callers through VTrackResponseHandler,
 * DataSyncCheckHandler or CfsResponseCallback methods.
 */
package com.caldefen.android.internal.vguard.webservice;

import android.content.Context;

import com.caldefen.android.AppInfo;
import com.caldefen.android.AppInfoRequest;
import com.caldefen.android.ApplicationExceptionHandler;
import com.caldefen.android.ApplicationRunnable;
import com.caldefen.android.CfsResponseCallback;
import com.caldefen.android.CuckooFilterDownloadRunnable;
import com.caldefen.android.DataSyncCheckHandler;
import com.caldefen.android.ExceptionListDownloadRunnable;
import com.caldefen.android.ExceptionListUpdateCheckRunnable;
import com.caldefen.android.FirmwareExceptionHandler;
import com.caldefen.android.FirmwareRunnable;
import com.caldefen.android.JsonHelper;
import com.caldefen.android.OTAUpdateExceptionHandler;
import com.caldefen.android.OTAUpdateRunnable;
import com.caldefen.android.ProfileExceptionHandler;
import com.caldefen.android.ProfileRunnable;
import com.caldefen.android.SignatureExceptionHandler;
import com.caldefen.android.SignatureRunnable;
import com.caldefen.android.StacktraceRunnable;
import com.caldefen.android.StacktraceUtil;
import com.caldefen.android.ThreatEntry;
import com.caldefen.android.ThreatInfo;
import com.caldefen.android.VGuardGlobals;
import com.caldefen.android.VGuardLog;
import com.caldefen.android.internal.vguard.cache.HttpRequest;
import com.caldefen.android.internal.vguard.cache.ProcessHttpRequestIntentService;
import com.caldefen.android.internal.vguard.secure.preference.SecurePreferences;
import com.caldefen.android.internal.vguard.util.SHAMode;
import com.caldefen.android.internal.vguard.util.Utility;
import com.caldefen.android.secure.net.DataSyncCheckRespond;
import com.caldefen.android.secure.net.Response;
import com.caldefen.android.secure.net.SecureHttpUrlConnection;
import com.caldefen.android.secure.net.SendThreatInfoRespondModel;
import com.caldefen.android.vguard.OTAUpdateCheck;
import com.caldefen.android.vguard.VGException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ss4;

/**
 * Interacts with the VGuard Server and the associated backend services.
 * 
 */
public class VTrackWebService {

	/**
	 * Offset base for some decode calls: postHeartBeatSynchronous and saveHeartBeat pass iIndex -
	 * 3 (150), and postMicsInfoSynchronous passes iIndex | 0x406 (0x99 | 0x406 = 0x49F, or 1183).
	 * The field is not final, so changing it shifts which bytes those calls read.
	 */
	private static int iIndex = 153;
	/**
	 * Static and shared by every instance; setMaximumNetworkRetryTime is the shown setter, and 2
	 * is both the starting value and the value restored on negative input.
	 */
	public static int maxRetriesTime = 2;
	
	// encoded string table read by decode()
	private final static byte[] ENCODED;
	/**
	 * One instance shared by every caller and thread of this class; postDataSyncCheck and
	 * postThreatInfoSynchronous pass response text and model objects through it.
	 */
	private final static ss4 json = new ss4();
	
	static {
		// The table is set once when the class loads, and decode reads it only by computed
		// offsets, so every offset formed elsewhere in this class has to fall inside its length.
		ENCODED = new byte[] {};
	}

	/**
	 * Decodes a string from the encoded table.
	 */
	private static String decode(final int x, final int i, final int d) {
		// Builds a string of 90 - d bytes: the first byte is x + 32 and each later byte is the
		// previous one minus (table[j + c] - 1), where c = 3047 - i. The same three arguments
		// always give the same string, which is why paired methods, such as a synchronous post and
		// its queued save, can share a value by repeating the same call.
		final byte[] table = VTrackWebService.ENCODED;
		// d must be below 90 so the buffer holds at least one byte; d = 88 gives a two-byte
		// string, as used by validateResponse, and d = 89 gives a one-byte string, as used for the
		// status-code prefix checks.
		final byte[] out = new byte[90 - d];
		int j = -1;
		// Start offset into the table; for example i = 2327 gives c = 720, so the second output
		// byte is derived from table[720], the third from table[721], and so on.
		final int c = 3047 - i;
		int e = x + 32;
		for (;;) {
			// The pre-increment makes the first write land at index 0, and the break check right
			// after it stops once the last slot is filled, so exactly out.length bytes are written
			// and out.length - 1 table entries are read.
			out[++j] = (byte) e;
			if (j == out.length - 1) break;
			// Byte arithmetic wraps: the narrowing cast on the next pass keeps only the low eight
			// bits of e.
			e -= table[j + c] - 1;
		}
		// The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to the char with
		// code (byte & 0xff), so every char is in 0 to 255 with no charset involved; intern makes
		// equal results share one instance.
		return new String(out, 0).intern();
	}
	
	/**
	 * Tries to verify if the string was originally altered.
	 * @param data the string to be verified
	 * @return true if string has been verified, returns false otherwise.
	 */
	private static boolean validateResponse(String data) {
		// Null, empty or whitespace-only input fails immediately without reaching
		// Utility.verifyChecksum.
		if (data == null || data.trim().length() <= 0)
			return false;
		
		String check = "";
		try {
			// For input shorter than two characters substring throws, the exception is swallowed,
			// check stays empty, and the method falls through to checking the whole string.
			check = data.substring(data.length() - 2);
		} catch (IndexOutOfBoundsException e) {
		}
		
		if (check.length() == 2) {
			// Two different two-character suffixes are accepted; both are built from the same
			// table byte g but with different i values (g | 0x753 and g | 0x882).
			int g = VTrackWebService.ENCODED[1742];
			
			// When the suffix matches neither value, the whole string, suffix included, goes to
			// verifyChecksum; when it matches either one, control drops to the stripping branch
			// below.
			if (!check.equals(VTrackWebService.decode(g, g | 0x753, 88))) {
				g = VTrackWebService.ENCODED[1742];
				if (!check.equals(VTrackWebService.decode(g, g | 0x882, 88))) {
					return Utility.verifyChecksum(data);
				}
			}
			
			try {
				// The matched suffix is removed before verification, so for a 10-character input
				// ending in an accepted suffix only the first 8 characters are checked.
				return Utility.verifyChecksum(data.substring(0, data
						.length() - 2));
			} catch (IndexOutOfBoundsException e) {
			}
		}
		// Reached only for input shorter than two characters, since every two-or-more-character
		// path returns above.
		return Utility.verifyChecksum(data);
	}
	
	/**
	 * Sets the maximum number of network retries; a negative value resets it to 2.
	 * @param maxTimes
	 */
	public static void setMaximumNetworkRetryTime(int maxTimes) {
		// Zero is accepted and kept; only negatives fall back to 2, so -5 becomes 2 while 0 stays
		// 0.
		if (maxTimes < 0)
			maxRetriesTime = 2;
		else
			maxRetriesTime = maxTimes;
		
		// The logged value is the one after the negative-input correction.
		VGuardGlobals.databaseHandler.log(
				VGuardGlobals.instanceId,
				VTrackWebService.decode(VTrackWebService.ENCODED[401], 1314, VTrackWebService.ENCODED[1072]) + 
				maxRetriesTime, false);
	}
	
	/**
	 * Send a get OTA Firmware update request in a separate thread.
	 * 
	 * @param ctx 
	 */
	@Deprecated
	public void getFirmware(List listHeader, VTrackResponseHandler vtrackHandler, Context ctx) {
		
		// When vtrackMode is not 1 no thread starts and the handler is never called.
		if (VGuardGlobals.vtrackMode == 1) {
			Thread t = new Thread(new FirmwareRunnable(this, listHeader, ctx, vtrackHandler));
			t.setName(VTrackWebService.decode(VTrackWebService.ENCODED[88], VTrackWebService.ENCODED[88] | 0x700,
					VTrackWebService.ENCODED[212]));
			
			// The uncaught-exception handler is set before start so any exception escaping the
			// runnable on the new thread reaches FirmwareExceptionHandler, which receives this
			// service and the context.
			Thread.UncaughtExceptionHandler handler = new FirmwareExceptionHandler(this, ctx);
			t.setUncaughtExceptionHandler(handler);
			
			t.start();
		}
		
	}
	
	/**
	 * Send a get OTA update request in a separate thread.
	 * 
	 * @param type
	 *            What type of OTA update request to send
	 * @param ctx 
	 */
	public void getOTAUpdate(final OTAUpdateCheck type,
			final List listHeader, final VTrackResponseHandler handler, final Context ctx) {
		//if not connected to network, deliver a null response
		if(!Utility.isNetworkAvailable(ctx))
		{
			// The offline check runs before the vtrackMode check, so with no network the handler
			// is called with null on the caller's thread whatever the mode is.
			VGuardGlobals.databaseHandler.log(
					VGuardGlobals.instanceId,
					String.valueOf(type) + VTrackWebService.decode(VTrackWebService.ENCODED[1749], 2211, 88) +
					VTrackWebService.decode(VTrackWebService.ENCODED[231], 294, VTrackWebService.ENCODED[220])
					, false);
			// Dispatches by type; types without a case in deliverOTAResponse get no callback.
			deliverOTAResponse(type, handler, null);
			return;
		}
		
		// Network present but vtrackMode not 1: no thread starts and the handler gets no callback
		// at all, unlike the offline path.
		if (VGuardGlobals.vtrackMode == 1) {
			Thread t = new Thread(new OTAUpdateRunnable(this, type, listHeader, ctx, handler));
			// The type's string form is appended to the decoded prefix, so each OTA type gets its
			// own thread name.
			t.setName(VTrackWebService.decode(VTrackWebService.ENCODED[88], 2209, VTrackWebService.ENCODED[947])
					+ type);
			
			// Set before start for the same reason as in getFirmware: the thread's uncaught
			// exceptions then go to OTAUpdateExceptionHandler.
			Thread.UncaughtExceptionHandler excHandler = new OTAUpdateExceptionHandler(this, ctx);
			t.setUncaughtExceptionHandler(excHandler);
			
			t.start();
		}
	}
	
	/**
	 * Send a get OTA Profile update request in a separate thread.
	 * 
	 * @param ctx 
	 */
	@Deprecated
	public void getProfile(List listHeader, VTrackResponseHandler vtrackHandler, Context ctx) {
		
		// Same pattern as getFirmware, with ProfileRunnable and ProfileExceptionHandler.
		if (VGuardGlobals.vtrackMode == 1) {
			Thread t = new Thread(new ProfileRunnable(this, listHeader, ctx, vtrackHandler));
			t.setName(VTrackWebService.decode(VTrackWebService.ENCODED[88], 1847, VTrackWebService.ENCODED[21]));
			
			Thread.UncaughtExceptionHandler excHandler = new ProfileExceptionHandler(this, ctx);
			t.setUncaughtExceptionHandler(excHandler);
			
			t.start();
		}
		
	}

	/**
	 * Send a get OTA Signature update request in a separate thread.
	 * 
	 * @param ctx 
	 */
	@Deprecated
	public void getSignature(List listHeader, VTrackResponseHandler vtrackHandler, Context ctx) {
		
		// Same pattern as getFirmware, with SignatureRunnable and SignatureExceptionHandler.
		if (VGuardGlobals.vtrackMode == 1) {
			Thread t = new Thread(new SignatureRunnable(this, listHeader, ctx, vtrackHandler));
			t.setName(VTrackWebService.decode(VTrackWebService.ENCODED[88], VTrackWebService.ENCODED[88] | 0x918,
					VTrackWebService.ENCODED[69]));
			
			Thread.UncaughtExceptionHandler excHandler = new SignatureExceptionHandler(this, ctx);
			t.setUncaughtExceptionHandler(excHandler);
			
			t.start();
		}
	}
	
	/**
	 * Send the activation threat report to the backend in the same thread as
	 * the calling class.
	 * 
	 * @throws VGException
	 * @throws IOException
	 */
	public void postActivationThreatReportSynchronous(final String entity, final VTrackResponseHandler handler, final Context ctx)
			throws VGException, IOException, IllegalStateException {
		// Runs on the caller's thread, so network time blocks the caller; IOException and
		// VGException from the post propagate to it.
		if (VGuardGlobals.vtrackMode == 1) {
			VGuardGlobals.databaseHandler.log(
					VGuardGlobals.instanceId,
					VTrackWebService.decode(VTrackWebService.ENCODED[1954], 2445, VTrackWebService.ENCODED[743]), true);
			
			// The second decoded argument here is the same call that saveActivationThreatReport
			// passes to HttpRequest, so the direct and queued variants stay in step only while
			// both keep identical arguments. A null entity throws NullPointerException at
			// entity.toString(), after the first log line has been written.
			Response response = SecureHttpUrlConnection.post_urlconnection(
					VGuardGlobals.vtrackUrl, VTrackWebService.decode(-VTrackWebService.ENCODED[22], 2000, -VTrackWebService.ENCODED[70]), 
					VTrackWebService.decode(-VTrackWebService.ENCODED[22], 2327, VTrackWebService.ENCODED[21]), 
					entity.toString(), ctx, null);
			
			int statusCode = response.responseCode;
			
			VGuardGlobals.databaseHandler.log(
					VGuardGlobals.instanceId,
					VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x9d6,
							VTrackWebService.ENCODED[73]) + statusCode, true);
			// Only 200 and 204 reach the handler; any other status ends the call silently with no
			// callback.
			if (statusCode == 200 || statusCode == 204) { // 204 No-Content
				// The body is decoded as UTF-8 explicitly rather than with the platform charset.
				handler.onThreatReportResponse(new String(response.response, StandardCharsets.UTF_8));
			}
		}
	}
	
	/**
	 * Send the collected App info to the backend in the same thread as the
	 * calling class.
	 * 
	 * <br/>
	 * 
	 * A SHA256 digest of {@link AppInfo} is compared with the digest of the last
	 * successfully sent info; unchanged info is only sent again when forced.
	 * 
	 * @throws VGException
	 * @throws IOException
	 * for remote web service calls. 
	 */
	public void postAppInfoSynchronous(final AppInfo info, final Context ctx, final boolean bForce) throws VGException, IOException {
		// The hash is the first step, so a NoSuchAlgorithmException prevents both the post and any
		// preference update; it is only printed.
		try {
			// The digest covers the serialised info alone, not the request, so changes to
			// customerId or instanceId do not make unchanged info count as new.
			final String digest = Utility.hash(JsonHelper.toJson(info), SHAMode.SHA256);
			
			final AppInfoRequest request = new AppInfoRequest();
			request.digest = digest;
			request.appInfo = info;
			request.customerId = String.valueOf(VGuardGlobals.customerId);
			request.instanceId = VGuardGlobals.instanceId;
			
			final String strData = JsonHelper.toJson(request);
					
			VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]);
			VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x3a4, -VTrackWebService.ENCODED[76]);
			
			SecurePreferences prefs = SecurePreferences.getInstance(VGuardGlobals.getAppContext());
			// Digest stored after the last 200 response; null when none has been stored yet.
			final String prevDigest = prefs.get(
					VTrackWebService.decode(-VTrackWebService.ENCODED[76], 1081, VTrackWebService.ENCODED[239]));
			
			VGuardGlobals.databaseHandler.log(
					VGuardGlobals.instanceId,
					VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x1ba,
							-VTrackWebService.ENCODED[37]) + prevDigest, true);
			VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
					VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
					VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x1ba,
							-VTrackWebService.ENCODED[37]) + prevDigest,
					true);
			
			VGuardGlobals.databaseHandler.log(
					VGuardGlobals.instanceId,
					VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0xa55,
							-VTrackWebService.ENCODED[37]) + digest, true);
			VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
					VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
					VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0xa55,
							-VTrackWebService.ENCODED[37]) + digest, true);
					
			// Skips the post only when not forced and a previous digest exists and equals the new
			// one; with no stored digest, or bForce true, the info is always posted.
			if (!bForce && prevDigest != null && prevDigest.equals(digest)) return;
			
			// Posts to tiUrl, not vtrackUrl, and this method has no vtrackMode check, so it posts
			// in any mode.
			Response response = SecureHttpUrlConnection.post_urlconnection(
					VGuardGlobals.tiUrl, VTrackWebService.decode(VTrackWebService.ENCODED[51], 1113, VTrackWebService.ENCODED[875]), 
					VTrackWebService.decode(-VTrackWebService.ENCODED[22], 2327, VTrackWebService.ENCODED[21]), 
					strData, ctx, null);
			
			VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]);
			VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x1e1, VTrackWebService.ENCODED[80]);
					
			int statusCode = response.responseCode;
			
			VGuardGlobals.databaseHandler.log(
					VGuardGlobals.instanceId,
					VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x40d,
							VTrackWebService.ENCODED[378]) + statusCode, true);
			VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
					VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
					VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x40d,
							VTrackWebService.ENCODED[378]) + statusCode,
					true);
			
			// on success the digest is stored; otherwise the failure time is stored
			if (statusCode == 200) {
				VGuardGlobals.databaseHandler.log(
						VGuardGlobals.instanceId,
						VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x6ff,
								VTrackWebService.ENCODED[62]) + digest, true);
				VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
						VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
						VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x6ff,
								VTrackWebService.ENCODED[62]) + digest, true);
				
				// The digest is saved only on 200, so any other status leaves the old digest and
				// the same info is sent again on the next call.
				prefs.put(
						VTrackWebService.decode(-VTrackWebService.ENCODED[76], 1081, VTrackWebService.ENCODED[239]), digest);
				// "-1" under the shared timestamp key makes postDataSyncCheck skip its post until
				// a later failure stores a time.
				prefs.put(
						VTrackWebService.decode(-VTrackWebService.ENCODED[76], 726, VTrackWebService.ENCODED[63]), "-1");
			} else {
				// Failure time in milliseconds since the epoch; postDataSyncCheck converts the
				// elapsed difference to seconds.
				long l = System.currentTimeMillis();
				VGuardGlobals.databaseHandler.log(
						VGuardGlobals.instanceId,
						VTrackWebService.decode(VTrackWebService.ENCODED[554], 274, VTrackWebService.ENCODED[143]) + l, true);
				VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
						VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
						VTrackWebService.decode(VTrackWebService.ENCODED[554], 274, VTrackWebService.ENCODED[143]) + l,
						true);
				
				// The digest key is left untouched on failure, so the skip test above still uses
				// the last successful digest.
				prefs.put(
						VTrackWebService.decode(-VTrackWebService.ENCODED[76], 726, VTrackWebService.ENCODED[63]), String.valueOf(l));
			}
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * Sends the application request in a separate thread.
	 * @param entity
	 * @param ctx
	 */
	public void postApplication(final String entity, final VTrackResponseHandler handler, final Context ctx) {
		// Same threading pattern as getFirmware, with ApplicationRunnable and
		// ApplicationExceptionHandler; nothing starts when vtrackMode is not 1.
		if (VGuardGlobals.vtrackMode == 1) {
			Thread t = new Thread(new ApplicationRunnable(this, entity, ctx, handler));
			t.setName(VTrackWebService.decode(VTrackWebService.ENCODED[554], 1674, VTrackWebService.ENCODED[220]));
			
			Thread.UncaughtExceptionHandler excHandler = new ApplicationExceptionHandler(this, ctx);
			t.setUncaughtExceptionHandler(excHandler);
			
			t.start();
		}
	}
	
	/**
	 * Sends the application request in the same thread as the calling class.
	 * @param entity
	 * @param ctx
	 */
	public void postApplicationSynchronous(final String entity, final VTrackResponseHandler handler, final Context ctx)
			throws VGException, IOException, IllegalStateException {
		// Synchronous counterpart of postApplication; exceptions from the post reach the caller.
		if (VGuardGlobals.vtrackMode == 1) {
			VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]);
			VTrackWebService.decode(VTrackWebService.ENCODED[1954], 1942, VTrackWebService.ENCODED[1700]);
			
			// The decoded second argument matches the one saveApplication gives its HttpRequest.
			Response response = SecureHttpUrlConnection.post_urlconnection(
					VGuardGlobals.vtrackUrl, VTrackWebService.decode(-VTrackWebService.ENCODED[22], VTrackWebService.ENCODED[1954],
							VTrackWebService.ENCODED[1954]), 
					VTrackWebService.decode(-VTrackWebService.ENCODED[22], 2327, VTrackWebService.ENCODED[21]), 
					entity.toString(), ctx, null);
			
			// With d = 89 the decoded value is a single character, so any status whose decimal
			// text starts with that character reaches the handler; for example 200 and 204 share
			// their first character, so both match or neither does.
			if (String.valueOf(response.responseCode).startsWith(VTrackWebService.decode(VTrackWebService.ENCODED[659],
									VTrackWebService.ENCODED[659] | 0x761, 89)))
				handler.onApplicationResponse(new String(response.response, StandardCharsets.UTF_8));
		}
	}
	
	/**
	 * Sync a check request with the VGuard backend
	 * 
	 * @param entity
	 * @param appCtx
	 * @param helper
	 * @throws VGException
	 */
	public void postDataSyncCheck(String entity, Context appCtx, DataSyncCheckHandler helper) throws VGException {
		
		SecurePreferences prefs = SecurePreferences.getInstance(VGuardGlobals.getAppContext());
		// Reads the shared timestamp key that the app info, device info and threat info posts
		// write.
		String lastSyncTime = prefs.get(
				VTrackWebService.decode(-VTrackWebService.ENCODED[76], 726, VTrackWebService.ENCODED[63]));

		VGuardGlobals.databaseHandler.log(
				VGuardGlobals.instanceId,
				VTrackWebService.decode(VTrackWebService.ENCODED[554], 2198, VTrackWebService.ENCODED[75]) + lastSyncTime, true);
		VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
				VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
				VTrackWebService.decode(VTrackWebService.ENCODED[554], 2198, VTrackWebService.ENCODED[75]) + lastSyncTime, true);
		
		// Null means nothing stored and is treated as -1; a stored value that is not a valid long
		// throws NumberFormatException out of this method.
		long nLastSyncTime = lastSyncTime == null ? -1 : Long.parseLong(lastSyncTime);
		
		long nCurrentTime = System.currentTimeMillis();
		// Default interval in seconds, used when postFrequency is null, empty or not an integer.
		int nResyncTime = 86400; //seconds in 24 hours
		
		String s = VGuardGlobals.postFrequency;
		if (s != null && s.length() > 0) {
			try {
				// postFrequency is read as minutes and turned into seconds; for example "30" gives
				// 1800.
				nResyncTime = Integer.parseInt(s) * 60;
				
				VGuardGlobals.databaseHandler.log(
						VGuardGlobals.instanceId,
						VTrackWebService.decode(VTrackWebService.ENCODED[554], VTrackWebService.ENCODED[554] | 0x80a,
								VTrackWebService.ENCODED[743] - 1) + nResyncTime, true);
				VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
						VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
						VTrackWebService.decode(VTrackWebService.ENCODED[554], VTrackWebService.ENCODED[554] | 0x80a,
								VTrackWebService.ENCODED[743] - 1) + nResyncTime,
						true);
			} catch (Exception pe) {
				// On a parse failure nResyncTime still holds 86400, since the assignment above
				// never completed, and that value is what gets logged and used.
				VGuardGlobals.databaseHandler.log(
						VGuardGlobals.instanceId,
						VTrackWebService.decode(VTrackWebService.ENCODED[554], 2072, VTrackWebService.ENCODED[143]) + nResyncTime, true);
				VGuardLog.error(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
						VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
						VTrackWebService.decode(VTrackWebService.ENCODED[554], 2072, VTrackWebService.ENCODED[143]) + nResyncTime,
						true);
			}
		}
		
		VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]);
		VTrackWebService.decode(VTrackWebService.ENCODED[554], VTrackWebService.ENCODED[554] | 0x1a6, VTrackWebService.ENCODED[1954]);

		// elapsed seconds since the stored time
		long nTimeDiff = (nCurrentTime - nLastSyncTime) / 1000L;
		
		VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]);
		VTrackWebService.decode(VTrackWebService.ENCODED[554], 2752, VTrackWebService.ENCODED[244]);
		
		focus:{
			
			// With vtrackMode not 1 nothing is posted and the helper gets no callback.
			if (VGuardGlobals.vtrackMode != 1) break focus;
			
			// Posts only when a real failure time is stored and the interval has passed. For
			// example, a failure stored 25 hours ago gives 90000 seconds, which is at least 86400,
			// so the post goes out; a stored "-1" or a missing key never posts.
			if ((nLastSyncTime) > -1 && nTimeDiff >= nResyncTime) {
				
				VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]);
				VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0xb8a, VTrackWebService.ENCODED[69]);
				
				// Posted to tiUrl with the caller's entity as the body.
				Response response = SecureHttpUrlConnection.post_urlconnection(
						VGuardGlobals.tiUrl, VTrackWebService.decode(VTrackWebService.ENCODED[51], 2714, VTrackWebService.ENCODED[75]), 
						VTrackWebService.decode(-VTrackWebService.ENCODED[22], 2327, VTrackWebService.ENCODED[21]), 
						entity, appCtx, null);
				
				VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]);
				VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x53e, -VTrackWebService.ENCODED[115]);
				
				int statusCode = response.responseCode;
				
				VGuardGlobals.databaseHandler.log(
						VGuardGlobals.instanceId,
						VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x94e,
								VTrackWebService.ENCODED[248]) + statusCode, true);
				VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
						VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
						VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x94e,
								VTrackWebService.ENCODED[248]) + statusCode,
						true);
				
				// For any status other than 200 the helper gets no callback and the stored time
				// stays, so the next call past the interval posts again.
				if (response.responseCode == 200) {
					// Decoded with the platform default charset, unlike the explicit UTF-8 used by
					// the other handlers.
					String str = new String(response.response);
					VGuardGlobals.databaseHandler.log(
							VGuardGlobals.instanceId,
							VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x3d0,
									VTrackWebService.ENCODED[239]) + str, true);
					VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
							VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
							VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x3d0,
									VTrackWebService.ENCODED[239]) + str,
							true);
					
					// The result is read as a DataSyncCheckRespond; its three status fields drive
					// the callbacks below.
					DataSyncCheckRespond res = json.k(str,
							DataSyncCheckRespond.class);

					// Zero in syncStatus or checkStatus triggers the matching callback; both can
					// fire on one response, and both come before onResponse.
					if (res.syncStatus == 0) {
						helper.onSyncRequired();
					}
					if (res.checkStatus == 0) {
						helper.onCheckRequired();
					}
					
					// The value passed is inverted: a status of 0 reports 1, and any other status
					// reports 0.
					if (res.status == 0) {
						helper.onResponse(1);
					} else {
						helper.onResponse(0);
					}
					
				}
			}
		}
	}
	
	/**
	 * Send the collected Device info to the backend in the same thread as the
	 * calling class.
	 * 
	 * @throws VGException
	 */
	public boolean postDeviceInfoSynchronous(final String deviceinfo, final Context appCtx) throws VGException {
		// Preferences are taken from the global app context, not the appCtx argument, which is
		// passed only to the post.
		SecurePreferences prefs = SecurePreferences.getInstance(VGuardGlobals.getAppContext());
		boolean regDevice = false;
		
		focus:{
			
			// With vtrackMode not 1 nothing is posted or stored and the method returns false.
			if (VGuardGlobals.vtrackMode != 1) break focus;
			
			VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]);
			VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x185, VTrackWebService.ENCODED[112]);
			
			VGuardGlobals.databaseHandler.log(
					VGuardGlobals.instanceId,
					VTrackWebService.decode(VTrackWebService.ENCODED[401], 124, VTrackWebService.ENCODED[30]) + deviceinfo, true);
			VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
					VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
					VTrackWebService.decode(VTrackWebService.ENCODED[401], 124, VTrackWebService.ENCODED[30]) + deviceinfo,
					true);
			
			// Posted to tiUrl; exceptions from the post propagate and leave preferences unchanged.
			Response response = SecureHttpUrlConnection.post_urlconnection(
					VGuardGlobals.tiUrl, VTrackWebService.decode(VTrackWebService.ENCODED[51], 1970, -VTrackWebService.ENCODED[115]), 
					VTrackWebService.decode(-VTrackWebService.ENCODED[22], 2327, VTrackWebService.ENCODED[21]), 
					deviceinfo, appCtx, null);
			
			VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]);
			VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x16c, VTrackWebService.ENCODED[349]);
			
			int statusCode = response.responseCode;
			
			VGuardGlobals.databaseHandler.log(
					VGuardGlobals.instanceId,
					VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x2a5,
							VTrackWebService.ENCODED[1749]) + statusCode, true);
			VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
					VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
					VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x2a5,
							VTrackWebService.ENCODED[1749]) + statusCode,
					true);
			
			// Any 2xx status counts as success here, a wider test than the 200-only checks
			// elsewhere in this class.
			if (statusCode >= 200 && statusCode < 300) {
				// successful, store data and use
				prefs.put(
						VTrackWebService.decode(-VTrackWebService.ENCODED[76], 2937, VTrackWebService.ENCODED[63] - 1), 
						VTrackWebService.decode(VTrackWebService.ENCODED[244], 448, VTrackWebService.ENCODED[401]));
				// Resetting the shared timestamp to "-1" stops postDataSyncCheck from posting
				// until a later failure stores a time.
				prefs.put(
						VTrackWebService.decode(-VTrackWebService.ENCODED[76], 726, VTrackWebService.ENCODED[63]), "-1");

				// The return value is true only on a 2xx response; every other path returns false.
				regDevice = true;
			} else {
				// Failure time in milliseconds, later read by postDataSyncCheck to time its next
				// post.
				long l = System.currentTimeMillis();
				VGuardGlobals.databaseHandler.log(
						VGuardGlobals.instanceId,
						VTrackWebService.decode(VTrackWebService.ENCODED[554], 274, VTrackWebService.ENCODED[143]) + l, true);
				VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
						VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
						VTrackWebService.decode(VTrackWebService.ENCODED[554], 274, VTrackWebService.ENCODED[143]) + l,
						true);
				
				prefs.put(
						VTrackWebService.decode(-VTrackWebService.ENCODED[76], 726, VTrackWebService.ENCODED[63]), String.valueOf(l));
			}
		}
		
		return regDevice;
	}
	
	/**
	 * Attempts to download the CFS Exception List in a separate thread.
	 * 
	 * @param postForm - contains the required data needed for cfs
	 * @param response - receives the result of the download
	 */
	public void postDownloadCustomerExceptionList(String postForm, CfsResponseCallback response, Context appCtx)
	{
		// The thread gets no name and no uncaught-exception handler, unlike the OTA, application
		// and firmware threads.
		if (VGuardGlobals.vtrackMode == 1)
		{
			// The result is delivered through the CfsResponseCallback passed to the runnable.
			Thread t = new Thread(new ExceptionListDownloadRunnable(this, postForm, appCtx, response));
		    t.start();  
		}
	}
	
	/**
	 * Attempts to download the CFS Cuckoo Filter Signature in a separate thread.
	 * 
	 * @param postForm - contains the required data needed for cfs
	 * @param response - receives the result of the download
	 */
	public void postDownloadCucKooFilterSignature(String postForm, CfsResponseCallback response, Context appCtx)
	{
		// Same pattern as postDownloadCustomerExceptionList, using CuckooFilterDownloadRunnable.
		if (VGuardGlobals.vtrackMode == 1)
		{
			Thread t = new Thread(new CuckooFilterDownloadRunnable(this, postForm, appCtx, response));
		    t.start();  
		}
	}
	
	/**
	 * Checks for a CFS update in a separate thread.
	 * 
	 * @param postForm - contains the required data needed for cfs
	 * @param response - receives the result of the update check
	 */
	public void postUpdateCheckCFSExceptionList(String postForm, CfsResponseCallback response, Context appCtx)
	{
		// Same pattern as postDownloadCustomerExceptionList, using
		// ExceptionListUpdateCheckRunnable.
		if (VGuardGlobals.vtrackMode == 1)
		{
			Thread t = new Thread(new ExceptionListUpdateCheckRunnable(this, postForm, appCtx, response));
		    t.start();  
		}
	}
	
	/**
	 * Synchronous heartbeat post; the queued route is saveHeartBeat, which uses the same decode
	 * arguments for its request.
	 */
	public void postHeartBeatSynchronous(final String data, final VTrackResponseHandler handler, final Context appCtx) throws VGException {
		if (VGuardGlobals.vtrackMode == 1) {
			VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]);
			VTrackWebService.decode(VTrackWebService.ENCODED[554], VTrackWebService.ENCODED[554] | 0xaab, VTrackWebService.ENCODED[2913]);

			// Uses postUrlConnectionForTI instead of post_urlconnection; iIndex - 3 evaluates to
			// 150 with the current iIndex.
			Response response = SecureHttpUrlConnection.postUrlConnectionForTI(
					VGuardGlobals.tiUrl, VTrackWebService.decode(VTrackWebService.ENCODED[51], iIndex - 3, -VTrackWebService.ENCODED[893]), 
					VTrackWebService.decode(-VTrackWebService.ENCODED[22], 2327, VTrackWebService.ENCODED[21]), 
					data, appCtx, null);

			VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]);
			VTrackWebService.decode(VTrackWebService.ENCODED[554], 614, VTrackWebService.ENCODED[126]);

			int statusCode = response.responseCode;

			VGuardGlobals.databaseHandler.log(
					VGuardGlobals.instanceId,
					VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x5f0,
							VTrackWebService.ENCODED[40]) + statusCode, true);
			// Success is reported through onThreatReportResponse, the same handler method the
			// activation threat report uses.
			if (statusCode == 200 || statusCode == 204) { // 204 No-Content
				handler.onThreatReportResponse(new String(response.response, StandardCharsets.UTF_8));
			}
		}
	}

	/**
	 * Send the collected Mics info to the backend in the same thread as the
	 * calling class.
	 * 
	 * @throws VGException
	 */
	public void postMicsInfoSynchronous(final String micsInfo, final Context appCtx) throws VGException {
		SecurePreferences prefs = SecurePreferences.getInstance(VGuardGlobals.getAppContext());
		// Marker read under its own key; once it equals the decoded value compared below, later
		// calls skip the post.
		final String strRegDevice = prefs.get(
				VTrackWebService.decode(-VTrackWebService.ENCODED[76], 1722, VTrackWebService.ENCODED[1072]));

		VGuardGlobals.databaseHandler.log(
				VGuardGlobals.instanceId,
				VTrackWebService.decode(VTrackWebService.ENCODED[554], iIndex | 0x406, VTrackWebService.ENCODED[349]) + strRegDevice, true);
		VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
				VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
				VTrackWebService.decode(VTrackWebService.ENCODED[554], iIndex | 0x406, VTrackWebService.ENCODED[349]) + strRegDevice,
				true);
		// Posts only in vtrackMode 1 and when the stored value is missing or differs from the
		// marker value; the null check in the second half is redundant but harmless.
		if (VGuardGlobals.vtrackMode == 1 && (strRegDevice == null || (strRegDevice != null && !strRegDevice.equals(VTrackWebService.decode(VTrackWebService.ENCODED[244], 448, VTrackWebService.ENCODED[401]))))) {
			
			VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]);
			VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x908, VTrackWebService.ENCODED[2913]);
			
			VGuardGlobals.databaseHandler.log(
					VGuardGlobals.instanceId,
					VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0xca,
							VTrackWebService.ENCODED[1202]) + micsInfo, true);
			VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
					VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
					VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0xca,
							VTrackWebService.ENCODED[1202]) + micsInfo,
					true);
			
			// Posted to tiUrl; exceptions from the post propagate and leave the marker unset.
			Response response = SecureHttpUrlConnection.post_urlconnection(
					VGuardGlobals.tiUrl, VTrackWebService.decode(VTrackWebService.ENCODED[51], 2171, VTrackWebService.ENCODED[80]), 
					VTrackWebService.decode(-VTrackWebService.ENCODED[22], 2327, VTrackWebService.ENCODED[21]), 
					micsInfo, appCtx, null);
			
			VGuardGlobals.databaseHandler.log(
					VGuardGlobals.instanceId,
					VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x769,
							VTrackWebService.ENCODED[126]), true);
			VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
					VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
					VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x769,
							VTrackWebService.ENCODED[126]), true);
			
			int statusCode = response.responseCode;
			
			VGuardGlobals.databaseHandler.log(
					VGuardGlobals.instanceId,
					VTrackWebService.decode(VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[18] | 0x335,
							VTrackWebService.ENCODED[378]) + statusCode, true);
			
			// Only 200 stores the marker; any other status, including other 2xx codes, leaves it
			// unset so the next call posts again.
			if (response.responseCode == 200)
			{
				prefs.put(
						VTrackWebService.decode(-VTrackWebService.ENCODED[76], 1722, VTrackWebService.ENCODED[1072]), 
						VTrackWebService.decode(VTrackWebService.ENCODED[244], 448, VTrackWebService.ENCODED[401]));
			}
		}
	}

	/**
	 * Webservice call to post stack trace back to VGuard server in a separate thread.
	 * 
	 * @param entity
	 * @param ctx 
	 */
	public void postStacktrace(final String entity, final VTrackResponseHandler handler, final Context ctx) {
		
		focus:{
			
			// Both vtrackMode 1 and stacktraceEnabled are required; otherwise no thread is
			// created.
			if (VGuardGlobals.vtrackMode != 1 || VGuardGlobals.stacktraceEnabled == false) break focus;
			
			// No uncaught-exception handler is attached to this thread, unlike the OTA and
			// application threads.
			Thread t = new Thread(new StacktraceRunnable(this, entity, ctx, handler));
			t.setName(VTrackWebService.decode(VTrackWebService.ENCODED[554], 2091, VTrackWebService.ENCODED[14]));
			t.start();
		}
	}
	
	/**
	 * Webservice call to post stack trace back to VGuard server.
	 * 
	 * @param entity
	 * @param ctx 
	 */
	public void postStacktraceSynchronous(final String entity, final VTrackResponseHandler handler, final Context ctx)
			throws VGException, IllegalStateException {
		
		focus:{
			
			// Same two conditions as postStacktrace and saveStacktrace.
			if (VGuardGlobals.vtrackMode != 1 || VGuardGlobals.stacktraceEnabled == false) break focus;
			
			VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]);
			VTrackWebService.decode(VTrackWebService.ENCODED[1954], 328, VTrackWebService.ENCODED[126]);
			
			// The decoded second argument matches the one saveStacktrace and handleUncaughtError's
			// queue use.
			Response response = SecureHttpUrlConnection.post_urlconnection(
					VGuardGlobals.vtrackUrl, VTrackWebService.decode(VTrackWebService.ENCODED[401], 1906, VTrackWebService.ENCODED[554]),
					VTrackWebService.decode(-VTrackWebService.ENCODED[22], 2327, VTrackWebService.ENCODED[21]), 
					entity.toString(), ctx, null);
			
			// Same one-character status prefix test as postApplicationSynchronous.
			if (String.valueOf(response.responseCode).startsWith(VTrackWebService.decode(VTrackWebService.ENCODED[659],
					VTrackWebService.ENCODED[659] | 0x761, 89)))
				handler.onStacktraceResponse(new String(response.response, StandardCharsets.UTF_8));
		}
	}

	/**
	 * Sends the threat info to the server. The second payload is only sent when
	 * the first response does not carry error code 7011.
	 * @param threatInfo1
	 * @param threatInfo2
	 */
	public void postThreatInfoSynchronous(final ThreatInfo threatInfo1, final ThreatInfo threatInfo2, final Context appCtx) throws VGException, IOException {
		// There is no vtrackMode check in this method, so both payloads can be posted in any mode.
		String jsonData = this.json.t(threatInfo1);

		VGuardGlobals.databaseHandler.log(
				VGuardGlobals.instanceId,
				VTrackWebService.decode(VTrackWebService.ENCODED[401], 580, VTrackWebService.ENCODED[30]) + jsonData, true);
		VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
				VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
				VTrackWebService.decode(VTrackWebService.ENCODED[401], 580, VTrackWebService.ENCODED[30]) + jsonData, true);

		VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]);
		VTrackWebService.decode(VTrackWebService.ENCODED[401], 2788, VTrackWebService.ENCODED[349]);
		
		SecurePreferences prefs = SecurePreferences.getInstance(VGuardGlobals.getAppContext());
		
		Response response;
		
			// First payload; exceptions here propagate before any preference write.
			response = SecureHttpUrlConnection.postUrlConnectionForTI(
					VGuardGlobals.tiUrl, VTrackWebService.decode(VTrackWebService.ENCODED[51], 2983, 60), 
					VTrackWebService.decode(-VTrackWebService.ENCODED[22], 2327, VTrackWebService.ENCODED[21]),
					(String) jsonData, appCtx, null);
			
			VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]);
			VTrackWebService.decode(VTrackWebService.ENCODED[401], VTrackWebService.ENCODED[454], VTrackWebService.ENCODED[454] - 5);

			int statusCode = response.responseCode;
			VGuardGlobals.databaseHandler.log(
					VGuardGlobals.instanceId,
					VTrackWebService.decode(VTrackWebService.ENCODED[401], 1586, VTrackWebService.ENCODED[821]) + statusCode, true);
			VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
					VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
					VTrackWebService.decode(VTrackWebService.ENCODED[401], 1586, VTrackWebService.ENCODED[821]) + statusCode,
					true);

			// A failed first post stores the time for postDataSyncCheck and returns, so the second
			// payload is never sent.
			if (statusCode != 200) {
				long l = System.currentTimeMillis();
				VGuardGlobals.databaseHandler.log(
						VGuardGlobals.instanceId,
						VTrackWebService.decode(VTrackWebService.ENCODED[401], 1654, VTrackWebService.ENCODED[123]) + l, true);
				VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
						VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
						VTrackWebService.decode(VTrackWebService.ENCODED[401], 1654, VTrackWebService.ENCODED[123]) + l, true);

				prefs.put(
						VTrackWebService.decode(-VTrackWebService.ENCODED[76], 726, VTrackWebService.ENCODED[63]), String.valueOf(l));
				return;
			} else {
				// Success resets the shared timestamp to "-1" before the response body is
				// examined.
				prefs.put(
						VTrackWebService.decode(-VTrackWebService.ENCODED[76], 726, VTrackWebService.ENCODED[63]), "-1");
			}
			
			String str = new String(response.response);
			VGuardGlobals.databaseHandler.log(
					VGuardGlobals.instanceId,
					VTrackWebService.decode(VTrackWebService.ENCODED[401], 3043, VTrackWebService.ENCODED[40]) + str, true);
			VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
					VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
					VTrackWebService.decode(VTrackWebService.ENCODED[401], 3043, VTrackWebService.ENCODED[40]) + str, true);

			// The body, decoded with the platform default charset, is read as a
			// SendThreatInfoRespondModel.
			SendThreatInfoRespondModel respond = this.json.k(
					str, SendThreatInfoRespondModel.class);
			VGuardGlobals.databaseHandler.log(
					VGuardGlobals.instanceId,
					VTrackWebService.decode(VTrackWebService.ENCODED[401], 1460, VTrackWebService.ENCODED[821]) + respond.errorCode, true);
			VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
					VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
					VTrackWebService.decode(VTrackWebService.ENCODED[401], 1460, VTrackWebService.ENCODED[821]) + respond.errorCode, true);

			// errorCode is a string in the model; a null or non-numeric value makes
			// Integer.parseInt throw NumberFormatException out of this method.
			int errorCode = Integer.parseInt(respond.errorCode);
			VGuardGlobals.databaseHandler.log(
					VGuardGlobals.instanceId,
					VTrackWebService.decode(VTrackWebService.ENCODED[401], 2289, VTrackWebService.ENCODED[58]) + errorCode, true);
			VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
					VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
					VTrackWebService.decode(VTrackWebService.ENCODED[401], 2289, VTrackWebService.ENCODED[58]) + errorCode,
					true);
			// On 7011 every entry returned by getThreatEntries is flagged dirty and written back,
			// and the method ends without sending the second payload.
			if(errorCode == 7011) {
			    // mark every stored entry dirty
		    	ArrayList<ThreatEntry> arr = VGuardGlobals.databaseHandler.getThreatEntries();
			    for(ThreatEntry t : arr) {
			    	t.dirty = true;
			    	VGuardGlobals.databaseHandler.log(
			    			VGuardGlobals.instanceId,
							VTrackWebService.decode(VTrackWebService.ENCODED[401], 1266, VTrackWebService.ENCODED[11]) + this.json.t(t), true);
			    	VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
			    			VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
			    			VTrackWebService.decode(VTrackWebService.ENCODED[401], 1266, VTrackWebService.ENCODED[11]) + this.json.t(t),
			    			true);
			    	// Each entry is written back one at a time right after being flagged, so an
			    	// exception part-way through leaves earlier entries updated and later ones
			    	// untouched.
			    	VGuardGlobals.databaseHandler.updateThreatEntry(t);
		    	}
		    	
		    	// Writes "-1" again; the same value was already stored after the 200 check above.
		    	prefs.put(
		    			VTrackWebService.decode(-VTrackWebService.ENCODED[76], 726, VTrackWebService.ENCODED[63]), "-1");
		    	return;
		    }

			// Second payload, reached only after a 200 first response whose error code is not
			// 7011.
			jsonData = this.json.t(threatInfo2);

			VGuardGlobals.databaseHandler.log(
					VGuardGlobals.instanceId,
					VTrackWebService.decode(VTrackWebService.ENCODED[401], 1394, VTrackWebService.ENCODED[1202]) + jsonData, true);
			VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
					VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
					VTrackWebService.decode(VTrackWebService.ENCODED[401], 1394, VTrackWebService.ENCODED[1202]) + jsonData, true);
		
		response = SecureHttpUrlConnection.postUrlConnectionForTI(
				VGuardGlobals.tiUrl, VTrackWebService.decode(VTrackWebService.ENCODED[51], 2983, 60), 
				VTrackWebService.decode(-VTrackWebService.ENCODED[22], 2327, VTrackWebService.ENCODED[21]),
				(String) jsonData, appCtx, null);
		
		// If the second post is not 200, nothing more happens and the shared key keeps the "-1"
		// written after the first success.
		statusCode = response.responseCode;
		VGuardGlobals.databaseHandler.log(
				VGuardGlobals.instanceId,
				VTrackWebService.decode(VTrackWebService.ENCODED[401], 2887, VTrackWebService.ENCODED[64]) + statusCode, true);
		VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
				VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
				VTrackWebService.decode(VTrackWebService.ENCODED[401], 2887, VTrackWebService.ENCODED[64]) + statusCode, true);
		if (statusCode == 200) {
			// Reuses str and respond from the first round; only the second response is examined
			// from here on.
			str = new String(response.response);
			respond = this.json.k(str,
					SendThreatInfoRespondModel.class);
			
			VGuardGlobals.databaseHandler.log(
					VGuardGlobals.instanceId,
					VTrackWebService.decode(VTrackWebService.ENCODED[401], VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[13]) + str, true);
			VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
					VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
					VTrackWebService.decode(VTrackWebService.ENCODED[401], VTrackWebService.ENCODED[18], VTrackWebService.ENCODED[13]) + str, true);
			
			VGuardGlobals.databaseHandler.log(
					VGuardGlobals.instanceId,
					VTrackWebService.decode(VTrackWebService.ENCODED[401], 2592, VTrackWebService.ENCODED[13]) + respond.errorCode, true);
			VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
					VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
					VTrackWebService.decode(VTrackWebService.ENCODED[401], 2592, VTrackWebService.ENCODED[13]) + respond.errorCode,
					true);

			// Same NumberFormatException risk as the first parse if errorCode is missing or not
			// numeric.
			errorCode = Integer.parseInt(respond.errorCode);
			// Same dirty-marking as after the first post, but there is no early return because
			// nothing follows.
			if(errorCode == 7011) {
	            // mark every stored entry dirty
		    	ArrayList<ThreatEntry> arr = VGuardGlobals.databaseHandler.getThreatEntries();
			    for(ThreatEntry t : arr) {
			    	t.dirty = true;
			    	VGuardGlobals.databaseHandler.log(
			    			VGuardGlobals.instanceId,
							VTrackWebService.decode(VTrackWebService.ENCODED[401], 910, VTrackWebService.ENCODED[18]) + this.json.t(t), true);
			    	VGuardLog.debug(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
			    			VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
			    			VTrackWebService.decode(VTrackWebService.ENCODED[401], 910, VTrackWebService.ENCODED[18]) + this.json.t(t),
			    			true);
			    	VGuardGlobals.databaseHandler.updateThreatEntry(t);
		    	}

		    	prefs.put(
		    			VTrackWebService.decode(-VTrackWebService.ENCODED[76], 726, VTrackWebService.ENCODED[63]), "-1");
			}
		}
	}
	
	/**
	 * For invoking an OTA update
	 * @param type
	 * @param handler
	 * @param str
	 */
	private static void deliverOTAResponse(OTAUpdateCheck type,
			VTrackResponseHandler handler, String str) {
		// A null type throws NullPointerException from the enum switch; enum constants without a
		// case fall through with no callback.
		switch (type) {
		case FIRMWARE:
			// Exceptions from the firmware and profile callbacks propagate to the caller; only the
			// signature callback is wrapped.
			handler.onFirmwareResponse(str);
			break;
			
		case PROFILE:
			handler.onProfileResponse(str);
			break;
			
		case SIGNATURE:
			try {
				handler.onSignatureResponse(str);
			} catch (Exception e) {

				// A failing signature callback is logged with its message and not rethrown, so the
				// caller continues.
				VGuardGlobals.databaseHandler.log(
						VGuardGlobals.instanceId,
						VTrackWebService.decode(VTrackWebService.ENCODED[2989], VTrackWebService.ENCODED[2989] | 0xa49,
								VTrackWebService.ENCODED[349]) + e.getMessage(), true);		
			}
			break;
		}
	}
	
	/**
	 * Saves the heartbeat data to the queue to be sent to the server.
	 * 
	 * @param entity
	 * @param ctx 
	 */
	public void saveHeartBeat(final String entity, final Context ctx) {
		// The mode is logged before the check, so the log line is written even when nothing is
		// queued.
		VGuardGlobals.databaseHandler.log(
				VGuardGlobals.instanceId,
				VTrackWebService.decode(VTrackWebService.ENCODED[2989], 1832, VTrackWebService.ENCODED[2989]) + VGuardGlobals.vtrackMode, true);
		
		focus:{
			
			if (VGuardGlobals.vtrackMode != 1) break focus;
			
			// Built with the same decode arguments as postHeartBeatSynchronous's post, so the
			// queued and direct heartbeats match.
			HttpRequest request = new HttpRequest(VTrackWebService.decode(VTrackWebService.ENCODED[51], iIndex - 3,
					-VTrackWebService.ENCODED[893]), entity, HttpRequest.HttpMethod.POST.getIndex());
			// The request is stored before the worker is enqueued, so the service can find it when
			// it runs.
			VGuardGlobals.databaseHandler.addRequest(request);
			ProcessHttpRequestIntentService.enqueueWork(ctx);
		}
	}
	
	/**
	 * Stores the application session info to the queue to be sent to the server.
	 * 
	 * @param entity
	 * @param ctx 
	 */
	public void saveApplication(String entity, Context ctx) {
		// Queued counterpart of postApplicationSynchronous, with matching decode arguments; same
		// store-then-enqueue order as saveHeartBeat.
		if (VGuardGlobals.vtrackMode == 1) {
			HttpRequest request = new HttpRequest(VTrackWebService.decode(-VTrackWebService.ENCODED[22], VTrackWebService.ENCODED[1954],
					VTrackWebService.ENCODED[1954]), entity, HttpRequest.HttpMethod.POST.getIndex());
			VGuardGlobals.databaseHandler.addRequest(request);
			ProcessHttpRequestIntentService.enqueueWork(ctx);
		}
	}
	
	/**
	 * Stores the activation threat report session info to the queue to be sent to the server.
	 * 
	 * @param entity
	 * @param ctx 
	 */
	public void saveActivationThreatReport(String entity, Context ctx) {
		// Queued counterpart of postActivationThreatReportSynchronous, with matching decode
		// arguments.
		if (VGuardGlobals.vtrackMode == 1) {
			HttpRequest request = new HttpRequest(VTrackWebService.decode(-VTrackWebService.ENCODED[22], 2000, -VTrackWebService.ENCODED[70]),
					entity, HttpRequest.HttpMethod.POST.getIndex());
			VGuardGlobals.databaseHandler.addRequest(request);
			ProcessHttpRequestIntentService.enqueueWork(ctx);
		}
	}
	
	/**
	 * Stores the stacktrace info to the queue to be sent to the server.
	 * 
	 * @param entity
	 * @param ctx 
	 */
	public void saveStacktrace(String entity, Context ctx){
		// Same two conditions as postStacktrace, so disabling stack traces also stops them from
		// being queued.
		if (VGuardGlobals.vtrackMode == 1 && VGuardGlobals.stacktraceEnabled == true)
		{
			HttpRequest request = new HttpRequest(VTrackWebService.decode(VTrackWebService.ENCODED[401], 1906, VTrackWebService.ENCODED[554]),
				entity, HttpRequest.HttpMethod.POST.getIndex());
			VGuardGlobals.databaseHandler.addRequest(request);
			ProcessHttpRequestIntentService.enqueueWork(ctx);
		}
	}
	
	/**
	 * Public static entry to the private deliverOTAResponse, with the same per-type dispatch and
	 * null-type behaviour.
	 */
	public static void dispatchOTAResponse(VTrackWebService arg0, OTAUpdateCheck arg1, VTrackResponseHandler arg2, String arg3) {
		deliverOTAResponse(arg1, arg2, arg3);
	}

	/**
	 * To log the stacktrace of any uncaught errors
	 * @param service
	 * @param t
	 * @param e
	 * @param ctx
	 */
	public static void handleUncaughtError(VTrackWebService service, Thread t, Throwable e, Context ctx) {
		VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]);
		VTrackWebService.decode(VTrackWebService.ENCODED[1700], 760, VTrackWebService.ENCODED[126]);
		
		VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]);
		VTrackWebService.decode(VTrackWebService.ENCODED[417], 524, -VTrackWebService.ENCODED[484]);
		t.getName();
		
		// Queues the trace through saveStacktrace, so it is stored only when vtrackMode is 1 and
		// stacktraceEnabled is true; the message is logged below either way.
		service.saveStacktrace(StacktraceUtil.getStackTrace(e).toString(), ctx);
		
		VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]);
		VTrackWebService.decode(VTrackWebService.ENCODED[64], 1147, VTrackWebService.ENCODED[126]);
		// The throwable's message is logged as is, with no prefix.
		VGuardGlobals.databaseHandler.log(
				VGuardGlobals.instanceId,
				e.getMessage(), true);
		VGuardLog.error(VTrackWebService.decode(VTrackWebService.ENCODED[231], VTrackWebService.ENCODED[231] | 0xa51, VTrackWebService.ENCODED[401]),
				VTrackWebService.decode(VTrackWebService.ENCODED[1700], 517, VTrackWebService.ENCODED[21]),
				e.getMessage(), true);
	}

	/**
	 * Public access to validateResponse: blank input fails, and one of two accepted two-character
	 * suffixes is removed before Utility.verifyChecksum is run.
	 */
	public static boolean isChecksumValid(String data) {
		return validateResponse(data);
	}
}

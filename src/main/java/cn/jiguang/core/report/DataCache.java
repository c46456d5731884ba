/*
 * Keeps a JSON cache of pending report items in an app-private file and uploads them in
 * size-limited chunks. New items go through report(Context, JSONArray, String), which queues work
 * on a single-thread executor; uploadReports merges them into the cached items, splits them with
 * splitByLimit, and posts each chunk after fillRequest adds identity fields. Each response code
 * decides, through dropSent, saveRest, updateCache or deleteCache, what is written back. The
 * static field cacheJson mirrors the file in memory, and file writes are serialized on lock.
 * Separate helpers build keys and signatures from the configured uid and secret and resolve the
 * report server address.
 */
package cn.jiguang.core.report;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cn.jiguang.api.SdkType;
import cn.jiguang.core.CoreGlobals;
import cn.jiguang.core.config.SdkConfig;
import cn.jiguang.log.Logger;
import cn.jiguang.util.CommonUtils;
import cn.jiguang.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataCache
{
  /**
   * Lookup table filled once by the static initializer; every log text and JSON field name below
   * is read from it by index.
   */
  static final String[] strings;
  static final String TAG;
  private static String cacheKey;
  private static String serverPath;
  private static String suffix;
  private static final String serverUrl;
  /**
   * One worker thread, so queued report tasks run one at a time in submission order.
   */
  private static ExecutorService executor;
  /**
   * In-memory copy of the cache file; null means it has not been loaded yet or was cleared. It is
   * read and replaced without holding lock.
   */
  public static JSONObject cacheJson;
  /**
   * Guards only the file write in writeCache, not reads or cacheJson.
   */
  private static Object lock;

  static
  {
    // Each entry goes through decode, and the results land at the same index in strings.
    String[] encoded = {
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "" };
    strings = new String[encoded.length];
    for (int k = 0; k < encoded.length; k++)
      strings[k] = decode(encoded[k]);
    TAG = DataCache.class.getSimpleName();
    cacheKey = "";
    serverPath = decode("");
    suffix = decode("");
    serverUrl = new StringBuilder().append(strings[3]).append(serverPath).toString();
    executor = Executors.newSingleThreadExecutor();
    cacheJson = null;
    lock = new Object();
  }

  // Strings are stored XOR-masked with a repeating five-value key.
  private static String decode(String encodedText)
  {
    char[] chars = encodedText.toCharArray();
    for (int k = 0; k < chars.length; k++)
    {
      int key;
      switch (k % 5)
      {
      case 0:
        key = 92;
        break;
      case 1:
        key = 15;
        break;
      case 2:
        key = 72;
        break;
      case 3:
        key = 112;
        break;
      default:
        key = 99;
        break;
      }
      chars[k] = (char)(key ^ chars[k]);
    }
    return new String(chars).intern();
  }

  /**
   * Returns the uid followed by a hash of the uid concatenated with the hash of the secret, or
   * null when no uid is configured (uid 0) or the hash comes back empty.
   */
  public static String buildKey()
  {
    String key = null;
    long uid = SdkConfig.getUid();
    if (uid == 0L)
    {
      Logger.warn(TAG, strings[41]);
    }
    else
    {
      String hash = CommonUtils.hash(uid + CommonUtils.hash(SdkConfig.getSecret()));
      if (!StringUtils.isEmpty(hash))
        key = new StringBuilder().append(uid).append("")
          .append(hash).toString();
    }
    return key;
  }

  /**
   * GZIP-compresses the text's bytes and encodes the result with CommonUtils.encodeBytes; on any
   * encoding or stream error it prints the trace and returns null.
   */
  private static String compress(String text)
  {
    String result = null;
    try
    {
      byte[] bytes = text.getBytes(strings[16]);
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      OutputStream gzipStream = new GZIPOutputStream(buffer);
      gzipStream.write(bytes);
      // Closing the GZIP stream before reading the buffer flushes the trailer, so the buffer holds
      // a complete archive.
      gzipStream.close();
      byte[] compressed = buffer.toByteArray();
      buffer.close();
      result = CommonUtils.encodeBytes(compressed);
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Adds the uid, app key, common parameters, a fixed type value, and the optional channel and
   * extra tag to the request. Returns false when the uid is 0 or the app key is empty, and any
   * fields written before that point stay in the request.
   */
  private static boolean fillRequest(JSONObject request, Context context)
    throws JSONException
  {
    boolean filled = false;
    request.put(strings[40], "");
    long uid = SdkConfig.getUid();
    if (uid == 0L)
    {
      Logger.trace(TAG, strings[36]);
    }
    else
    {
      request.put(strings[32], uid);
      String appKey = CommonUtils.getAppKey(context);
      if (StringUtils.isEmpty(appKey))
      {
        Logger.trace(TAG, strings[31]);
      }
      else
      {
        request.put(strings[34], appKey);
        CommonParams.getInstance().fill(request);
        request.put(strings[33], strings[35]);
        String channel = SdkConfig.getChannel();
        if (!StringUtils.isEmpty(channel))
          request.put(strings[38], channel);
        else
          Logger.notice(TAG, strings[39]);
        if (!StringUtils.isEmpty(CoreGlobals.extraTag))
          request.put(strings[30], CoreGlobals.extraTag);
        else
          Logger.notice(TAG, strings[37]);
        filled = true;
      }
    }
    return filled;
  }

  /**
   * Maps the main cache key to one name and every other non-empty key to a second name. The result
   * appears only in log messages, since the file calls themselves use the key.
   */
  private static String fileNameFor(String key)
  {
    String fileName;
    if (StringUtils.isEmpty(key))
    {
      Logger.warn(TAG, strings[19]);
      fileName = null;
    }
    else
    {
      fileName = key.equals(strings[4]) ? strings[61] : strings[62];
    }
    return fileName;
  }

  /**
   * Empties both known cache files and drops the in-memory copy.
   */
  public static void clearAll(Context context)
  {
    Logger.warn(TAG, strings[60]);
    writeCache(context, strings[59], null);
    deleteCache(context);
    writeCache(context, strings[4], null);
  }

  /**
   * Makes room for incomingSize more bytes under a 204800-byte cap by dropping the oldest cached
   * items. If the incoming data alone reaches the cap, the whole cache is cleared instead. Nothing
   * happens while cacheJson is null.
   */
  public static void trimCache(Context context, int incomingSize)
  {
    int offset = 0;
    if (cacheJson != null)
    {
      JSONObject cached = cacheJson;
      if (incomingSize >= 204800)
      {
        deleteCache(context);
      }
      else
      {
        int cachedSize = 0;
        try
        {
          cachedSize = cached.toString().getBytes(strings[15]).length;
        }
        catch (UnsupportedEncodingException e)
        {
        }
        // Number of bytes that must be freed: for example, 204000 cached plus 1000 incoming gives
        // 200 over the cap.
        int excess = cachedSize + incomingSize - 204800;
        if (excess > 0)
        {
          JSONArray items = cached.optJSONArray(strings[5]);
          if ((items != null) && (items.length() > 0))
          {
            try
            {
              JSONArray kept = new JSONArray();
              for (int k = 0; k < items.length(); k++)
              {
                JSONObject item = items.getJSONObject(k);
                if (item != null)
                {
                  // Items are dropped from the front until the bytes dropped reach the excess.
                  // With excess 300 and item sizes 200, 150, 100, the first two are dropped
                  // (offsets 0 and 200 are below 300) and the third is kept (offset 350).
                  if (offset >= excess)
                    kept.put(item);
                  offset += item.toString().getBytes(strings[15]).length;
                }
              }
              if (kept.length() > 0)
                cached.put(strings[5], kept);
              else
                cached = null;
              // When no item survives, both the memory copy and the file are cleared, because
              // writeCache with null writes empty content.
              cacheJson = cached;
              writeCache(context, strings[4], cached);
            }
            catch (JSONException | UnsupportedEncodingException e)
            {
            }
          }
        }
      }
    }
  }

  public static void closeQuietly(Closeable closeable)
  {
    if (closeable != null)
    {
      try
      {
        closeable.close();
      }
      catch (IOException e)
      {
      }
    }
  }

  /**
   * Clears the memory copy, then empties the file by writing empty content; the file is deleted
   * only if that write fails.
   */
  private static void deleteCache(Context context)
  {
    cacheJson = null;
    if (!writeCache(context, strings[4], null))
      try
      {
        if (context.deleteFile(fileNameFor(strings[4])))
          Logger.trace(TAG, new StringBuilder().append(strings[64]).append(fileNameFor(strings[4])).toString());
      }
      catch (IllegalArgumentException e)
      {
        Logger.trace(TAG, new StringBuilder().append(strings[63]).append(e.getMessage()).toString());
      }
      catch (Exception e)
      {
        Logger.trace(TAG, new StringBuilder().append(strings[63]).append(e.getMessage()).toString());
      }
  }

  /**
   * Called after a chunk is done with. If it was the last chunk left, the whole cache is cleared.
   * Otherwise the chunk is removed and the rest are flattened back into one items array, which
   * becomes the cache.
   */
  static void dropSent(Context context, JSONObject cached, JSONArray sent, ArrayList<JSONArray> remaining)
  {
    if (remaining.size() == 1)
    {
      deleteCache(context);
    }
    else if ((sent != null) && (remaining.size() > 1))
    {
      remaining.remove(sent);
      JSONArray merged = new JSONArray();
      for (int i = 0; i < remaining.size(); i++)
      {
        JSONArray chunk = remaining.get(i);
        for (int j = 0; j < chunk.length(); j++)
        {
          if (chunk.optJSONObject(j) != null)
            merged.put(chunk.optJSONObject(j));
        }
      }
      try
      {
        cached.put(strings[5], merged);
      }
      catch (JSONException e)
      {
      }
      cacheJson = cached;
      writeCache(context, strings[4], cached);
    }
  }

  /**
   * Lazily fills cacheKey from the configured report URL, normalized by setCacheKey.
   */
  private static String getCacheKey()
  {
    if (StringUtils.isEmpty(cacheKey))
      setCacheKey(SdkConfig.getReportUrl());
    return cacheKey;
  }

  /**
   * Checks that the report host resolves through DNS and, if so, builds the address from the fixed
   * prefix, host and suffix. If lookup throws, it falls back to the cached or configured URL.
   */
  public static String getServerAddress(int type)
  {
    try
    {
      InetAddress.getByName(strings[3]);
    }
    catch (Exception e)
    {
      Logger.warn(TAG, strings[55], e);
      return getCacheKey();
    }
    return new StringBuilder().append(strings[2]).append(strings[3]).append(suffix).toString();
  }

  /**
   * Same scheme as buildKey, with the compressed content appended to the hashed input, so the
   * signature changes with the payload. Returns null for empty content or uid 0.
   */
  public static String getSignature(String content, int type)
  {
    String signature = null;
    if (StringUtils.isEmpty(content))
    {
      Logger.warn(TAG, strings[1]);
    }
    else
    {
      String compressed = compress(content);
      long uid = SdkConfig.getUid();
      if (uid == 0L)
      {
        Logger.warn(TAG, strings[0]);
      }
      else
      {
        String hash = CommonUtils.hash(uid + CommonUtils.hash(SdkConfig.getSecret()) + compressed);
        if (!StringUtils.isEmpty(hash))
          signature = new StringBuilder().append(uid).append("")
            .append(hash).toString();
      }
    }
    return signature;
  }

  /**
   * Also stores the lazily resolved key in cacheKey. Empty or null input, or no resolvable key,
   * gives false.
   */
  public static boolean isCurrentKey(String key)
  {
    cacheKey = getCacheKey();
    return (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(cacheKey)) ? key.equals(cacheKey) : false;
  }

  /**
   * Reads the whole file named by the key and parses it as a JSON object. It returns null for an
   * empty or null key, a null context, a missing file, a read error, empty text or invalid JSON,
   * logging each case.
   */
  public static JSONObject readCache(Context context, String key)
  {
    JSONObject result = null;
    if ((key != null) && (key.length() > 0))
    {
      String fileName = fileNameFor(key);
      if (context != null)
      {
        FileInputStream stream = null;
        byte[] data;
        try
        {
          stream = context.openFileInput(key);
          // The buffer is sized from available() and filled by a single read call.
          data = new byte[stream.available() + 1];
          stream.read(data);
        }
        catch (FileNotFoundException e)
        {
          Logger.warn(TAG, new StringBuilder().append(strings[27]).append(fileName)
            .append(strings[45]).append(e.getMessage()).toString());
          return result;
        }
        catch (IOException e)
        {
          Logger.warn(TAG, new StringBuilder().append(strings[52]).append(fileName)
            .append(strings[49]).append(e.getMessage()).toString());
          return result;
        }
        finally
        {
          closeQuietly(stream);
        }
        try
        {
          String text = new String(data, strings[16]);
          if (StringUtils.isEmpty(text))
          {
            Logger.warn(TAG, fileName + strings[48]);
            return result;
          }
          return new JSONObject(text);
        }
        catch (UnsupportedEncodingException e)
        {
          Logger.warn(TAG, new StringBuilder().append(strings[24]).append(fileName)
            .append(strings[49]).append(e.getMessage()).toString());
          return result;
        }
        catch (JSONException e)
        {
          Logger.warn(TAG, new StringBuilder().append(strings[46]).append(fileName)
            .append(strings[51]).append(e.getMessage()).toString());
          return result;
        }
      }
      Logger.warn(TAG, new StringBuilder().append(strings[50]).append(fileName).toString());
    }
    else
    {
      Logger.warn(TAG, strings[47]);
    }
    return result;
  }

  // Walks the items from the end, grouping them into chunks of at most 20480 bytes;
  // stops early once the running total passes 204800 bytes.
  private static ArrayList<JSONArray> splitByLimit(JSONArray items, int limit)
  {
    // Items are visited newest first, so the newest items fill the first chunks and are the ones
    // kept once the total cap is hit. An item that alone exceeds 20480 bytes gets its own chunk.
    // If the first item does that, an empty chunk is added ahead of it, which is why uploadReports
    // skips empty chunks. For example, sizes 15000, 10000 and 8000 (oldest first) give [[8000,
    // 10000], [15000]].
    ArrayList<JSONArray> chunks = new ArrayList<JSONArray>();
    JSONArray chunk = new JSONArray();
    if ((items != null) && (items.length() > 0))
    {
      int chunkSize = 0;
      int totalSize = 0;
      for (int index = items.length() - 1; index >= 0; index--)
      {
        JSONObject item = items.optJSONObject(index);
        if (item == null)
          continue;
        try
        {
          int itemSize = item.toString().getBytes(strings[16]).length;
          totalSize += itemSize;
          // When the running total passes 204800 and index is above 1, the current item and all
          // older ones are left out of the result.
          if ((totalSize > 204800) && (index > 1))
          {
            if (index > 1)
            {
              if (chunk.length() > 0)
                chunks.add(chunk);
              return chunks;
            }
            if (index == 1)
            {
              chunk.put(item);
              chunks.add(chunk);
              return chunks;
            }
          }
          if (chunkSize + itemSize > 20480)
          {
            chunks.add(chunk);
            chunk = new JSONArray();
            chunk.put(item);
            chunkSize = itemSize;
          }
          else
          {
            chunkSize += itemSize;
            chunk.put(item);
          }
        }
        catch (UnsupportedEncodingException e)
        {
          Logger.trace(TAG, e.getMessage());
        }
      }
      if (chunk.length() > 0)
        chunks.add(chunk);
    }
    return chunks;
  }

  /**
   * Queues the items on the executor with no SDK name.
   */
  public static void report(Context context, JSONArray array)
  {
    report(context, array, "");
  }

  /**
   * Posts the items synchronously on the caller's thread without touching the cache. The callback
   * gets 0 on HTTP 200 and -1 on any other code, on invalid input, or when the request cannot be
   * built.
   */
  public static void report(Context context, JSONArray array, ReportCallback callback)
  {
    int i = -1;
    Logger.debug(TAG, strings[42]);
    JSONObject request = new JSONObject();
    if ((context != null) && (array != null) && (array.length() > 0))
    {
      try
      {
        Logger.warn(TAG, new StringBuilder().append(strings[14]).append(array.toString().getBytes(strings[15]).length)
          .toString());
      }
      catch (UnsupportedEncodingException e)
      {
      }
      try
      {
        request.put(strings[5], array);
      }
      catch (JSONException e)
      {
        Logger.warn(TAG, new StringBuilder().append(strings[10]).append(e).toString());
        if (callback != null)
          callback.onResult(-1);
        return;
      }
      try
      {
        if (!fillRequest(request, context))
        {
          if (callback != null)
            callback.onResult(-1);
          return;
        }
      }
      catch (Exception e)
      {
        Logger.warn(TAG, new StringBuilder().append(strings[8]).append(e).toString());
        if (callback != null)
          callback.onResult(-1);
        return;
      }
      try
      {
        Logger.verbose(TAG, new StringBuilder().append(strings[11]).append(request.toString(1)).toString());
      }
      catch (JSONException e)
      {
        Logger.verbose(TAG, new StringBuilder().append(strings[11]).append(request.toString()).toString());
      }
      int code = ReportClient.post(context, request, true);
      if (callback != null)
        callback.onResult(code == 200 ? 0 : i);
    }
    else
    {
      Logger.error(TAG, new StringBuilder().append(strings[44]).append(context).append(strings[43])
        .append(array).toString());
      if (callback != null)
        callback.onResult(-1);
    }
  }

  /**
   * Only queues a ReportTask on the single worker thread; a null context or an empty array is
   * logged and dropped.
   */
  public static void report(Context context, JSONArray array, String sdkName)
  {
    if (context == null)
      Logger.warn(TAG, strings[18]);
    else if ((array != null) && (array.length() > 0))
      executor.execute(new ReportTask(context, array, sdkName));
    else
      Logger.warn(TAG, strings[17]);
  }

  /**
   * Wraps the single object in a one-element array and queues it.
   */
  public static void report(Context context, JSONObject object)
  {
    report(context, new JSONArray().put(object), "");
  }

  public static void report(Context context, JSONObject object, String sdkName)
  {
    report(context, new JSONArray().put(object), sdkName);
  }

  /**
   * Flattens all remaining chunks, including the one just attempted, back into the cache so they
   * are retried later. Any older items that splitByLimit left out are not written back.
   */
  private static void saveRest(Context context, JSONObject cached, ArrayList<JSONArray> remaining)
  {
    JSONArray merged = new JSONArray();
    if (remaining.size() <= 0)
    {
      deleteCache(context);
    }
    else
    {
      for (int i = 0; i < remaining.size(); i++)
      {
        JSONArray chunk = remaining.get(i);
        for (int j = 0; j < chunk.length(); j++)
        {
          if (chunk.optJSONObject(j) != null)
            merged.put(chunk.optJSONObject(j));
        }
      }
    }
    try
    {
      cached.put(strings[5], merged);
    }
    catch (JSONException e)
    {
    }
    cacheJson = cached;
    writeCache(context, strings[4], cached);
  }

  // Merges the new items into the cached ones and uploads them chunk by chunk,
  // keeping whatever could not be sent in the cache.
  static void uploadReports(Context context, JSONArray array, String sdkName)
  {
    // The cache file is read only when there is no memory copy yet; a missing or unreadable file
    // starts an empty object.
    String cacheName = strings[4];
    if (cacheJson == null)
      cacheJson = readCache(context, cacheName);
    JSONObject cached = cacheJson;
    if (cached == null)
      cached = new JSONObject();
    JSONArray items = cached.optJSONArray(strings[5]);
    if (items == null)
      items = new JSONArray();
    try
    {
      if ((array != null) && (array.length() > 0))
      {
        for (int k = 0; k < array.length(); k++)
          items.put(array.get(k));
      }
      // Offline, the merged items are only persisted and nothing is sent; cacheJson is not
      // reassigned on this path.
      if (!CommonUtils.isNetworkConnected(context))
      {
        cached.put(strings[5], items);
        writeCache(context, strings[4], cached);
        return;
      }
    }
    catch (JSONException e)
    {
    }
    if (items.length() > 0)
    {
      // The limit argument is not read by splitByLimit, which applies its own fixed byte sizes.
      ArrayList<JSONArray> chunks = splitByLimit(items, 20480);
      ArrayList<JSONArray> remaining = new ArrayList<JSONArray>();
      remaining.addAll(chunks);
      try
      {
        Logger.warn(TAG, new StringBuilder().append(strings[14]).append(items.toString().getBytes(strings[15]).length)
          .toString());
      }
      catch (UnsupportedEncodingException e)
      {
      }
      Logger.warn(TAG, new StringBuilder().append(strings[6]).append(chunks.size()).append(strings[12]).toString());
      boolean stopped = false;
      for (int i = 0; i < chunks.size(); i++)
      {
        JSONArray chunk = chunks.get(i);
        if (stopped)
          return;
        // Empty chunks come from splitByLimit when the newest item alone exceeds the chunk size.
        if (chunk.length() <= 0)
        {
          remaining.remove(chunk);
          continue;
        }
        try
        {
          // The same cached object is reused as the request body, so its items field holds only
          // this chunk until dropSent or saveRest rewrites it.
          cached.put(strings[5], chunk);
        }
        catch (JSONException e)
        {
          Logger.warn(TAG, new StringBuilder().append(strings[10]).append(e).toString());
          dropSent(context, cached, chunk, remaining);
          continue;
        }
        try
        {
          // Without a uid or app key the current state is persisted and the upload stops, leaving
          // later chunks cached.
          if (!fillRequest(cached, context))
          {
            updateCache(context, cached);
            return;
          }
        }
        catch (Exception e)
        {
          Logger.warn(TAG, new StringBuilder().append(strings[8]).append(e).toString());
          updateCache(context, cached);
          return;
        }
        if (cached != null)
        {
          try
          {
            Logger.verbose(TAG, new StringBuilder().append(strings[11]).append(cached.toString(1)).toString());
          }
          catch (JSONException e)
          {
            Logger.verbose(TAG, new StringBuilder().append(strings[11]).append(cached.toString()).toString());
          }
        }
        int code = ReportClient.post(context, cached, true);
        if (!TextUtils.isEmpty(sdkName) && sdkName.equals(SdkType.c.name()))
          Logger.info(TAG, new StringBuilder().append(sdkName).append(strings[13])
            .append(code == 200 ? strings[9] : strings[7]).toString());
        // Codes -5 to -2 and 200 drop the chunk, and -1, 404, 429 and 500 keep everything
        // remaining for a retry. A 401 wipes the cache and makes the next iteration return.
        switch (code)
        {
        case -5:
        case -4:
        case -3:
        case -2:
          dropSent(context, cached, chunk, remaining);
          break;
        case -1:
        case 404:
        case 429:
        case 500:
          saveRest(context, cached, remaining);
          break;
        case 200:
          dropSent(context, cached, chunk, remaining);
          break;
        case 401:
          deleteCache(context);
          stopped = true;
          break;
        // Any other code leaves the cache file unchanged for this chunk, and the loop moves on.
        default:
          break;
        }
      }
    }
  }

  /**
   * Ensures the key starts with the fixed prefix and ends with suffix, then stores it in cacheKey.
   * Empty input returns an empty string and leaves cacheKey unchanged.
   */
  public static String setCacheKey(String key)
  {
    String result;
    if (StringUtils.isEmpty(key))
    {
      Logger.error(TAG, strings[57]);
      result = "";
    }
    else
    {
      if (!key.startsWith(strings[56]))
        key = new StringBuilder().append(strings[56]).append(key).toString();
      cacheKey = !key.endsWith(suffix) ? key + suffix : key;
      Logger.debug(TAG, new StringBuilder().append(strings[58]).append(cacheKey).toString());
      result = cacheKey;
    }
    return result;
  }

  /**
   * Returns null when encoding throws, for example on null text.
   */
  public static String toBase64(String text)
  {
    String encodedText = null;
    try
    {
      // Flags 10 combine Base64.URL_SAFE (8) and Base64.NO_WRAP (2); the bytes use the platform
      // default charset.
      encodedText = Base64.encodeToString(text.getBytes(), 10);
    }
    catch (Exception e)
    {
      Logger.trace(strings[53], strings[54]);
    }
    return encodedText;
  }

  /**
   * Replaces the memory copy and persists it under the main cache key.
   */
  static void updateCache(Context context, JSONObject cached)
  {
    cacheJson = cached;
    writeCache(context, strings[4], cached);
  }

  /**
   * Returns true only when the content was fully written. A null object writes empty content,
   * which truncates the file rather than deleting it.
   */
  public static boolean writeCache(Context context, String key, JSONObject object)
  {
    if (StringUtils.isEmpty(key))
    {
      Logger.warn(TAG, strings[19]);
      return false;
    }
    String fileName = fileNameFor(key);
    if (context == null)
    {
      Logger.warn(TAG, new StringBuilder().append(strings[29]).append(fileName).toString());
      return false;
    }
    synchronized (lock)
    {
      String content = "";
      if (object != null)
      {
        content = object.toString();
        // Only writes to the main cache key are logged in full.
        if (key.equals(strings[4]))
          try
          {
            Logger.debug(TAG, new StringBuilder().append(strings[26]).append(object.toString(1)).toString());
          }
          catch (Exception e)
          {
            Logger.warn(TAG, strings[22], e);
          }
      }
      FileOutputStream stream = null;
      try
      {
        // Mode 0 is Context.MODE_PRIVATE, which overwrites any existing file; the key itself is
        // used as the file name.
        stream = context.openFileOutput(key, 0);
        stream.write(content.getBytes(strings[16]));
        return true;
      }
      catch (FileNotFoundException e)
      {
        Logger.warn(TAG, new StringBuilder().append(strings[27]).append(fileName).append(strings[28]).append(e.getMessage()).toString());
        return false;
      }
      catch (UnsupportedEncodingException e)
      {
        Logger.warn(TAG, new StringBuilder().append(strings[24]).append(fileName).append(strings[25]).append(e.getMessage()).toString());
        return false;
      }
      catch (IOException e)
      {
        Logger.warn(TAG, new StringBuilder().append(strings[21]).append(fileName).append(strings[25]).append(e.getMessage()).toString());
        return false;
      }
      catch (NullPointerException e)
      {
        Logger.warn(TAG, new StringBuilder().append(strings[20]).append(fileName).append(strings[23]).append(e.getMessage()).toString());
        return false;
      }
      finally
      {
        closeQuietly(stream);
      }
    }
  }
}

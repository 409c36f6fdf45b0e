package app.task;

import android.content.Context;

import app.chat.mqtt.ChatMqttClient;
import app.chat.ui.ChatFragment;
import app.chat.ui.ChatStateTask;
import app.chat.ui.FragmentStateTask;
import app.chat.model.ChatSession;
import app.util.CryptoUtil;

import app.payment.PaymentIntentUtils;

import com.ljoy.chatbot.ChatMainActivity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadTask implements Runnable {
	public File file;
	
	public UploadTask(Context appContext, File file) {
		this.file = file;
	}
	
	@Override
	public void run() {
		String topic = file.getAbsolutePath();
		topic = "file://" + topic;
		// The byte length is cast to int as the total. progressMap starts at 0, so a poller sees 0
		// percent until the first chunk is sent.
		CryptoUtil.totalMap.put(topic, (int) file.length());
		CryptoUtil.progressMap.put(topic, 0);
		
		// The same boundary is announced in the Content-Type header and opens every part. With --
		// appended, it also closes the body.
		String BOUNDARY = UUID.randomUUID().toString();    //边界标识   随机生成  
        String PREFIX = "--";    
        String LINE_END = "\r\n";    
        String CONTENT_TYPE = "multipart/form-data";   //内容类型  
          
        String RequestURL = ChatMqttClient.gameId;  //服务器的地址

        System.out.println("获取响应码 0.1 RequestURL = " + RequestURL);
        try {
        	URL url = new URL(RequestURL);  
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Both timeouts are 100000000 ms, about 27.8 hours.
            conn.setReadTimeout(100000000);    //设置超时
            conn.setConnectTimeout(100000000);    //设置超时
            conn.setDoInput(true);     //允许输入流  
            conn.setDoOutput(true);    //允许输出流  
            conn.setUseCaches(false);  //不允许使用缓存  
            conn.setRequestMethod("POST");  //请求方式  
            conn.setRequestProperty("Charset", "utf-8");  //设置编码  
            conn.setRequestProperty("connection", "keep-alive");  
            conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);  
            
          //数据写入到OutputStream中  
            OutputStream outputSteam = conn.getOutputStream();    
            DataOutputStream dos = new DataOutputStream(outputSteam);  
            
            String filename = "";
            int i = 0;
            int paramSize = 10;
            int index = 0;
            // The body runs ten times, and index normally moves in step with i. With no session
            // user, cases 6 and 7 each bump index and continue without writing. Index still ends
            // at 10, and eight fields go out, the last two being fileType and fileName.
            while(i < paramSize){
            	i ++;
            	StringBuffer sb = new StringBuffer();    
                sb.append(PREFIX);    
                sb.append(BOUNDARY);    
                sb.append(LINE_END);  
                
                String str = "";
                switch (index) {
				case 0:
					filename = "appId";
					str = ChatSession.getInstance().appConfig.getAppId();//添加appId
					break;
				case 1:
					filename = "appKey";
					str = ChatSession.getInstance().appConfig.deviceId;//添加appKey
					break;
				case 2:
					filename = "domain";
					str = ChatSession.getInstance().appConfig.platform;//添加domain
					break;
				case 3:
					filename = "timestamp";
					str = Long.toString(System.currentTimeMillis());//添加时间戳
					break;
				case 4:
					filename = "deviceid";
					str = ChatSession.getInstance().deviceInfo.deviceId;//添加deviceid
					break;
				case 5:
					filename = "sdkVersion";
					str = "1.3.9";//添加sdkVersion
					break;
				case 6:
					// When the session user is null, index skips this field but i has already been counted.
					// The loop then runs past case 9 into default, which writes fields with the
					// last name again and an empty value.
					if (ChatSession.getInstance().userInfo != null){
						filename = "serverId";
						str = ChatSession.getInstance().userInfo.serverId;//添加serverId
					}else {
						index++;
						continue;
					}
					break;
				case 7:
					if (ChatSession.getInstance().userInfo != null){
						filename = "userid";
						str = ChatSession.getInstance().userInfo.userId;//添加userid
					}else {
						index++;
						continue;
					}
					break;
				case 8:
					filename = "fileType";
					str = "png";//添加fileType
					break;
				case 9:
					filename = "fileName";
					str = file.getName();//添加fileName
					break;
				default:
					break;
				}
                
                // Each text part is the boundary line, a Content-Disposition header naming the
                // field, a blank line, then the value and CRLF. writeBytes keeps only the low
                // eight bits of each char.
                sb.append("Content-Disposition: form-data; name=\""+filename+"\"");
                sb.append(LINE_END);    
                sb.append(LINE_END);
                sb.append(str+LINE_END);    
                dos.writeBytes(sb.toString());
                index++;
            }
            
            StringBuffer sb = new StringBuffer();    
            sb.append(PREFIX);    
            sb.append(BOUNDARY);    
            sb.append(LINE_END);  
            sb.append("Content-Disposition: form-data; name=\"" + "file" + "\";filename=\""+file.getName() + "\"" + LINE_END);  
            sb.append("Content-Type: application/octet-stream; charset=utf-8" + LINE_END);    
            sb.append(LINE_END);  
            dos.write(sb.toString().getBytes());    
              
            InputStream is = new FileInputStream(file);  
            byte[] bytes = new byte[1024];    
            int len = 0;   
            int tempLen = 0;
            // For a 3000-byte file read in 1024-byte chunks, progressMap becomes 1024, 2048, then
            // 3000.
            while ((len = is.read(bytes)) != -1) {    
                dos.write(bytes, 0, len);    
                tempLen += len;
                CryptoUtil.progressMap.put(topic, tempLen);
            }    
            
            is.close();    
            // The CRLF ends the file part, and --boundary-- marks the end of the body.
            dos.write(LINE_END.getBytes());    
            byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();    
            dos.write(end_data);    
            dos.flush();
            
          //获取响应码    
            int res = conn.getResponseCode();    
            StringBuffer result = new StringBuffer();
            // An error status makes getInputStream throw, which lands in the IOException catch. A
            // success body is decoded as GBK and joined without line breaks.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "GBK"));
            String line;
            while((line = reader.readLine()) != null){
                result.append(line);
            }
			reader.close();

			String ret = result.toString();

			JSONObject obj = null;
	        switch (res) {
			case 200:
				try {
					obj = new JSONObject(ret);
					String rtn = obj.getString("url");
					// Completion is recorded only after the url field parses. A 200 reply without
					// it leaves progress where the byte count left it.
					CryptoUtil.progressMap.put(topic, CryptoUtil.totalMap.get(topic));
					// With neither an activity nor a fragment, the url is dropped. When both
					// exist, each receives it.
					if (PaymentIntentUtils.getChatActivity() == null && PaymentIntentUtils.getChatFragment() == null){
						return;
					}else if (PaymentIntentUtils.getChatActivity() != null){
						final ChatMainActivity mainActivity = PaymentIntentUtils.getChatActivity();
						mainActivity.runOnUiThread(new ChatStateTask(mainActivity,rtn));
					}
					if (PaymentIntentUtils.getChatFragment() != null){
						final ChatFragment chatFragment = PaymentIntentUtils.getChatFragment();
						chatFragment.getActivity().runOnUiThread(new FragmentStateTask(chatFragment,rtn));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
	}
}

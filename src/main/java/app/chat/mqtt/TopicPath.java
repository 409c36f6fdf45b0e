/*
 * Builds MQTT topic strings from a shared, replaceable prefix: prefix topic, session s1 and user
 * u1 give elva/topic/s1/u1/#.
 */
package app.chat.mqtt;

public class TopicPath {
	public static String prefix = "topic";
	public String sessionId;
	public String userId;
	
	public TopicPath(String userId, String sessionId) {
		this.sessionId = sessionId;
		this.userId = userId;
	}
	
	public String buildPath() {
		return TopicPath.prefix + "/" + sessionId + "/" + userId;
	}
	
	public String buildUrl() {
		return "elva/" + buildPath() + "/#";
	}
}

// Stand-in for the server of the host's status socket, which can't be had here: a WebSocket server (Netty) on this
// machine at the URL the API stand-in's navi names update_goddess_status. The app (AnchorStatusManager) connects with
// ?token=<live token>&user_jid=<jid>, the token the API stand-in handed that jid (livetoken); a connection with any
// other token is closed. Each binary message is a ChangeGoddessStatusRequest, zipped and encrypted with the API key
// (ProtoUtils); the stand-in keeps the last status each user sent (statuses).
package standin.live;

import com.galtavik.happy.module.api.protocol.ProtoUtils;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolConfig;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler;
import io.netty.util.AttributeKey;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import standin.api.ApiStandInServer;

public final class LiveStatusStandIn {
    static final String PATH = "/status";
    private static final AttributeKey<String> USER = AttributeKey.valueOf("user");

    /** user jid -> the last status it sent (PresenceState names: idle, busy, offline). */
    public final Map<String, String> statuses = new ConcurrentHashMap<>();
    private final Map<String, String> tokens;
    private final EventLoopGroup group = new NioEventLoopGroup(1);
    private Channel channel;

    /** tokens: jid -> the live token the API stand-in handed it (ApiStandInServer.liveTokens). */
    public LiveStatusStandIn(Map<String, String> tokens) {
        this.tokens = tokens;
    }

    public void start() throws InterruptedException {
        channel = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new HttpServerCodec(), new HttpObjectAggregator(65536),
                                new WebSocketServerProtocolHandler(WebSocketServerProtocolConfig.newBuilder()
                                        .websocketPath(PATH).checkStartsWith(true).build()),
                                new StatusHandler());
                    }
                }).bind(InetAddress.getLoopbackAddress(), 0).sync().channel();
    }

    /** The socket's URL, for the API stand-in's navi (ApiStandInServer.liveStatusUrl). */
    public String url() {
        return "ws://127.0.0.1:" + ((InetSocketAddress) channel.localAddress()).getPort() + PATH;
    }

    public void stop() {
        if (channel != null) {
            channel.close().syncUninterruptibly();
        }
        group.shutdownGracefully(0, 1, TimeUnit.SECONDS).syncUninterruptibly();
    }

    private static String param(QueryStringDecoder query, String name) {
        List<String> values = query.parameters().get(name);
        return values == null ? null : values.get(0);
    }

    /** Takes a connection whose token is its user's, then keeps each status that user sends. */
    private final class StatusHandler extends SimpleChannelInboundHandler<BinaryWebSocketFrame> {
        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object event) throws Exception {
            if (!(event instanceof WebSocketServerProtocolHandler.HandshakeComplete)) {
                super.userEventTriggered(ctx, event);
                return;
            }
            QueryStringDecoder query = new QueryStringDecoder(((WebSocketServerProtocolHandler.HandshakeComplete) event).requestUri());
            String jid = param(query, "user_jid");
            String token = param(query, "token");
            if (jid != null && token != null && token.equals(tokens.get(jid))) {
                ctx.channel().attr(USER).set(jid);
            } else {
                ctx.close();
            }
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, BinaryWebSocketFrame frame) throws Exception {
            VeegoProto.ChangeGoddessStatusRequest request = VeegoProto.ChangeGoddessStatusRequest.parseFrom(
                    ProtoUtils.decryptAndUnzip(ByteBufUtil.getBytes(frame.content()), ApiStandInServer.API_KEY));
            statuses.put(ctx.channel().attr(USER).get(), request.status);
        }
    }
}

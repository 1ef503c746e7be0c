import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;

import lombok.RequiredArgsConstructor;

import org.bukkit.entity.Player;

/**
 * Sits in a player's pipeline: passes every packet on and counts the flying packets that carry no movement,
 * which PlayerMoveEvent does not report. Outbound packets go on through ChannelDuplexHandler's own write.
 */
@RequiredArgsConstructor
public class PacketHandler extends ChannelDuplexHandler {
    private static final Class<?> flyingClass = ClassLookup.getNmsClass("PacketPlayInFlying").getClazz();
    private final SkyProtect plugin;
    private final Player player;
    private final Injector injector;

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (msg.getClass() == flyingClass) {
            CheckData data = plugin.getDataManager().getData(player);
            if (data != null) {
                data.getMoveData().countMove();
            }
        }
        super.channelRead(ctx, msg);
    }
}

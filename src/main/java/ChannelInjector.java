import io.netty.channel.Channel;
import io.netty.channel.ChannelPipeline;

import org.bukkit.entity.Player;

public class ChannelInjector extends Injector {
    private static final String lookupName = "".intern();
    public ChannelInjector(SkyProtect plugin) {
        super(plugin);
    }

    @Override
    public void addChannel(Player player) {
        Channel channel = getChannel(player);
        addExecutor.execute(() -> {
            if (channel == null) return;

            ChannelPipeline pipeline = channel.pipeline();

            if (pipeline.get(handlerName) != null) {
                pipeline.remove(handlerName);
            }

            pipeline.addBefore(baseName, handlerName, new PacketHandler(profileLoader, player, this));
        });
    }

    @Override
    public void removeChannel(Player player) {
        Channel channel = getChannel(player);
        removeExecutor.execute(() -> {
            if (channel == null) return;
            boolean canPacket = channel.pipeline().get(handlerName) != null;
            if (canPacket) {
                channel.pipeline().remove(handlerName);
            }
        });
    }

    protected Channel getChannel(Player player) {
        PlayerData playerData = new PlayerData(profileLoader, player);
        Object playerHandle = playerData.getHandle();
        Object networkManager = playerData.getConnection();
        Object connection = playerData.getNetworkManager();
        ClassAccessor access = ClassLookup.find(lookupName);
        FieldAccessor channelGetter = access.getFieldOfType(Channel.class);
        return (Channel) channelGetter.getValue(connection);
    }
}

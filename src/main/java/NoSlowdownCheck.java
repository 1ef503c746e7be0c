/**
 * Flags movement while a player blocks or sneaks by comparing horizontal speed with walk speed
 * plus a bonus scaled by a modifier looked up under a decoded key. Exceeding that limit while
 * blocking or sneaking flags at once, while sprinting during blocking or sneaking is handed to the
 * inherited threshold helper. Reverting sets the player back to the setback location kept in the
 * move data.
 */
public class NoSlowdownCheck extends BaseCheck {

    private static final String attributeKey = decode("");
    public NoSlowdownCheck(SkyProtect plugin) {
        super(plugin, EventType.MOVE_EVENT, ConfigValue.CHECK_NOSLOWDOWN_NAME.asString());
    }

    /**
     * XOR-decodes a stored string.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 115;
                    break;
                case 1:
                    key = 42;
                    break;
                case 2:
                    key = 34;
                    break;
                case 3:
                    key = 123;
                    break;
                case 4:
                    key = 82;
                    break;
                case 5:
                    key = 74;
                    break;
                default:
                    key = 25;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public boolean check(CheckData data) {
        // Skips players not due for checking, not ready, or with an active move or teleport timer.
        if (!data.shouldCheck() || data.getTimers().getMoveTimer().isActive() || !data.isReady() || data.getTimers().getTeleportTimer().isActive()) {
            return false;
        }

        // Removes the player's current velocity from the moved distance before taking the
        // horizontal length; for example, deltas of 0.3 on X and 0.4 on Z with zero velocity give
        // a speed of 0.5.
        final float speed = (float) Math.sqrt(Math.pow(data.getMoveData().getDelta().getX() - data.getPlayer().getVelocity().getX(), 2)
                + Math.pow(data.getMoveData().getDelta().getZ() - data.getPlayer().getVelocity().getZ(), 2));
        final float bonus = 0.1f * data.getModifier(attributeKey);

        // With a walk speed of 0.2 and a modifier of 1 the limit is 0.3, so the 0.5 above flags if
        // the player is blocking or sneaking.
        final float maxSpeed = data.getPlayer().getWalkSpeed() + bonus;
        if (speed > maxSpeed) {
            if (data.getPlayer().isBlocking() || data.getPlayer().isSneaking()) {
                return true;
            }
        }
        if (data.getPlayer().isSprinting() && (data.getPlayer().isBlocking() || data.getPlayer().isSneaking())) {
            // Reached only when the speed test did not already flag, so sprinting while blocking
            // or sneaking is counted with arguments 3 and 100L instead.
            return exceedsThreshold(data, 3, 100L);
        }

        return false;
    }

    @Override
    public boolean revert(CheckData data) {
        data.setBack(data.getMoveData().getSetbackLocation());
        return false;
    }
}

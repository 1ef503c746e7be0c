/*
 * Renders an inventory menu page whose horizontal label of glass panes is redrawn as `update`
 * runs, and applies pending check changes queued in `FeatureMenu.enabledChecks` to `ConfigValue`
 * flags. `setup` places the label and one display item. `update` is then called repeatedly and
 * keeps a counter in the page inventory, so it acts only on every third call. Each applied change
 * sets a flag, saves a snapshot of all flag states, re-runs `ConfigManager.register()` and drops
 * one queue entry. All text comes from a packed table that the static initializer fills once and
 * `decodeString` decodes lazily into a cache. The shared `menu` is built last in that initializer,
 * after the table exists.
 */
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;

public class ProtectionMenuPage implements MenuPage
{
    /**
     * Encoded entries filled once by the static initializer. `decodeString` maps each key to a
     * slot with `key ^ 0x1DDD`.
     */
    private static final String[] strings;
    /**
     * Holds decoded results in the same 76 slots as `strings`. A null slot means that entry has
     * not been decoded yet.
     */
    private static final String[] decodedCache;
    /**
     * Built at the end of the static initializer with `FeatureMenu.menu` as parent, a 3-by-9 size
     * and one instance of this page. Because it is static, every player who opens it gets the same
     * `Menu` object.
     */
    public static final Menu menu;

    /**
     * Runs once when the page is prepared. It adds a horizontal label at (1, 1) and then a
     * display-only glass pane that `update` never touches again.
     */
    @Override
    public void setup(final Player player, final MenuInventory pageInventory) {
        pageInventory.addLabel(decodeString(7637, 18254), Alignment.HORIZONTAL, 1, 1);
        // `HIDE_ATTRIBUTES` keeps attribute lines out of the item's tooltip, so only the decoded
        // display name shows.
        pageInventory.addItem(ItemFactory.display(new ItemBuilder(Material.STAINED_GLASS_PANE).withDisplayName(decodeString(7674, 13987)).withItemFlags(ItemFlag.HIDE_ATTRIBUTES).build()));
    }

    /**
     * Called repeatedly for an open page. The counter in the page inventory limits the work to one
     * call in three. On such a call the label item is redrawn from its current position and the
     * queued check changes are applied.
     */
    @Override
    public void update(final Player player, final MenuInventory pageInventory) {
        // Reads the call counter kept in the page inventory's own key-value store. It falls back
        // to 0 on the first call, so the very first update acts.
        final int updates = pageInventory.getOrDefault(decodeString(7618, 19415), 0);
        // Stores the incremented count before any branching, so skipped calls still advance it.
        // The pre-increment value drives the modulo test below. Counters 0, 3, 6 act; 1, 2, 4, 5
        // do not.
        pageInventory.put(decodeString(7625, -18848), updates + 1);
        if (updates % 3 == 0) {
            // `find` returns an Optional, and `get()` throws `NoSuchElementException` when it is
            // empty. The label looked up here must already exist, which relies on `setup` having
            // run first.
            final MenuLabel label = pageInventory.find(decodeString(7655, 5738)).get();
            // Only positions 0 through 7 are handled. Position 8 or beyond skips the redraw and
            // every check change below.
            if (label.getPosition() <= 7) {
                // The label's position doubles as the pane's data byte, so each position shows a
                // different stained-glass variant. The trailing `update()` pushes the new item to
                // the inventory.
                label.setItem(ItemFactory.display(new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) label.getPosition()).withDisplayName(decodeString(7673, -14437)).build())).update();
                // The first eight check pairs, NoFall through InvWalk, apply only when the label
                // reports it is the last one. The pairs after this block run on every acting call
                // with position 7 or less.
                if (label.isLast()) {
                    // Each pair tests a "disable" key first. The enable branch is an else-if, so
                    // it is reached only when the disable key is absent. At most one of the two
                    // branches runs per check per call.
                    if (FeatureMenu.enabledChecks.contains(decodeString(7632, 8578))) {
                        // The flag is changed in memory first, so the `currentStates()` snapshot
                        // taken next already includes it.
                        ConfigValue.CHECK_NOFALL.setEnabled(false);
                        // `saveCheck` receives a snapshot of every flag, not just the one that
                        // changed. Several changes in one call therefore each write the full set.
                        SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                        // Registration runs after the save and again for every single change, so
                        // its cost grows with the number of queued entries applied in one call.
                        ConfigManager.getInstance().register();
                        // Removing the entry stops the same change from being applied again on
                        // later acting calls. The removed key is decoded from a different table
                        // slot than the one tested above.
                        FeatureMenu.enabledChecks.remove(decodeString(7669, 21432));
                    }
                    else if (FeatureMenu.enabledChecks.contains(decodeString(7628, -1583))) {
                        ConfigValue.CHECK_NOFALL.setEnabled(true);
                        SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                        ConfigManager.getInstance().register();
                        FeatureMenu.enabledChecks.remove(decodeString(7672, -16547));
                    }
                    // The speed/fly pair is independent of the NoFall pair. Both may change in the
                    // same call, each triggering its own save and register.
                    if (FeatureMenu.enabledChecks.contains(decodeString(7622, -17444))) {
                        ConfigValue.CHECK_SPEED_FLY.setEnabled(false);
                        SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                        ConfigManager.getInstance().register();
                        FeatureMenu.enabledChecks.remove(decodeString(7668, 11322));
                    }
                    else if (FeatureMenu.enabledChecks.contains(decodeString(7621, -12951))) {
                        ConfigValue.CHECK_SPEED_FLY.setEnabled(true);
                        SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                        ConfigManager.getInstance().register();
                        FeatureMenu.enabledChecks.remove(decodeString(7638, -3884));
                    }
                    // Step follows the same disable-first pattern; a queued disable wins if both
                    // keys are present.
                    if (FeatureMenu.enabledChecks.contains(decodeString(7679, -23777))) {
                        ConfigValue.CHECK_STEP.setEnabled(false);
                        SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                        ConfigManager.getInstance().register();
                        FeatureMenu.enabledChecks.remove(decodeString(7644, -16209));
                    }
                    else if (FeatureMenu.enabledChecks.contains(decodeString(7650, 405))) {
                        ConfigValue.CHECK_STEP.setEnabled(true);
                        SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                        ConfigManager.getInstance().register();
                        FeatureMenu.enabledChecks.remove(decodeString(7660, 6536));
                    }
                    // The combat pair is still inside the `isLast` test. It is applied only when
                    // the label is last and its position is 7 or less.
                    if (FeatureMenu.enabledChecks.contains(decodeString(7675, -18233))) {
                        ConfigValue.CHECK_COMBAT_HACKS.setEnabled(false);
                        SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                        ConfigManager.getInstance().register();
                        FeatureMenu.enabledChecks.remove(decodeString(7667, -23429));
                    }
                    else if (FeatureMenu.enabledChecks.contains(decodeString(7664, -19509))) {
                        ConfigValue.CHECK_COMBAT_HACKS.setEnabled(true);
                        SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                        ConfigManager.getInstance().register();
                        FeatureMenu.enabledChecks.remove(decodeString(7624, -24386));
                    }
                    if (FeatureMenu.enabledChecks.contains(decodeString(7666, -7102))) {
                        ConfigValue.CHECK_FASTLADDER.setEnabled(false);
                        SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                        ConfigManager.getInstance().register();
                        FeatureMenu.enabledChecks.remove(decodeString(7643, 15446));
                    }
                    else if (FeatureMenu.enabledChecks.contains(decodeString(7661, -7922))) {
                        ConfigValue.CHECK_FASTLADDER.setEnabled(true);
                        SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                        ConfigManager.getInstance().register();
                        FeatureMenu.enabledChecks.remove(decodeString(7647, -29492));
                    }
                    // The impossible-movements pair uses the same sequence. Its removed key is
                    // decoded from slot 7582 ^ 0x1DDD = 67.
                    if (FeatureMenu.enabledChecks.contains(decodeString(7640, -26603))) {
                        ConfigValue.CHECK_IMPOSSIBLEMOVEMENTS.setEnabled(false);
                        SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                        ConfigManager.getInstance().register();
                        FeatureMenu.enabledChecks.remove(decodeString(7582, -25139));
                    }
                    else if (FeatureMenu.enabledChecks.contains(decodeString(7656, 5996))) {
                        ConfigValue.CHECK_IMPOSSIBLEMOVEMENTS.setEnabled(true);
                        SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                        ConfigManager.getInstance().register();
                        FeatureMenu.enabledChecks.remove(decodeString(7677, -22147));
                    }
                    if (FeatureMenu.enabledChecks.contains(decodeString(7630, 31965))) {
                        ConfigValue.CHECK_INVALIDPITCH.setEnabled(false);
                        SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                        ConfigManager.getInstance().register();
                        FeatureMenu.enabledChecks.remove(decodeString(7662, -5720));
                    }
                    else if (FeatureMenu.enabledChecks.contains(decodeString(7634, 15419))) {
                        ConfigValue.CHECK_INVALIDPITCH.setEnabled(true);
                        SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                        ConfigManager.getInstance().register();
                        FeatureMenu.enabledChecks.remove(decodeString(7629, -5622));
                    }
                    // InvWalk is the last pair gated on `isLast`. Execution then continues to the
                    // ungated pairs below whether or not that branch ran.
                    if (FeatureMenu.enabledChecks.contains(decodeString(7579, -10004))) {
                        ConfigValue.CHECK_INVWALK.setEnabled(false);
                        SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                        ConfigManager.getInstance().register();
                        FeatureMenu.enabledChecks.remove(decodeString(7639, 17783));
                    }
                    else if (FeatureMenu.enabledChecks.contains(decodeString(7671, 10867))) {
                        ConfigValue.CHECK_INVWALK.setEnabled(true);
                        SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                        ConfigManager.getInstance().register();
                        FeatureMenu.enabledChecks.remove(decodeString(7653, 16558));
                    }
                }
                // From here on, the pairs sit only under the position test. Any matching queued
                // entry is applied on each acting call while the label position is 7 or less,
                // regardless of `isLast`.
                if (FeatureMenu.enabledChecks.contains(decodeString(7626, -31222))) {
                    ConfigValue.CHECK_SLIMEJUMP.setEnabled(false);
                    SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                    ConfigManager.getInstance().register();
                    FeatureMenu.enabledChecks.remove(decodeString(7645, -19404));
                }
                else if (FeatureMenu.enabledChecks.contains(decodeString(7676, -4311))) {
                    ConfigValue.CHECK_SLIMEJUMP.setEnabled(true);
                    SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                    ConfigManager.getInstance().register();
                    FeatureMenu.enabledChecks.remove(decodeString(7573, 16584));
                }
                // The web pair is applied in the same disable-before-enable order. Its entry is
                // removed after registration so a failure in save or register leaves it queued.
                if (FeatureMenu.enabledChecks.contains(decodeString(7670, -23775))) {
                    ConfigValue.CHECK_NOWEB.setEnabled(false);
                    SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                    ConfigManager.getInstance().register();
                    FeatureMenu.enabledChecks.remove(decodeString(7646, -5681));
                }
                else if (FeatureMenu.enabledChecks.contains(decodeString(7619, -19595))) {
                    ConfigValue.CHECK_NOWEB.setEnabled(true);
                    SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                    ConfigManager.getInstance().register();
                    FeatureMenu.enabledChecks.remove(decodeString(7641, -6139));
                }
                if (FeatureMenu.enabledChecks.contains(decodeString(7631, 14229))) {
                    ConfigValue.CHECK_GROUND_SPOOF.setEnabled(false);
                    SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                    ConfigManager.getInstance().register();
                    FeatureMenu.enabledChecks.remove(decodeString(7576, 20589));
                }
                else if (FeatureMenu.enabledChecks.contains(decodeString(7572, -19409))) {
                    ConfigValue.CHECK_GROUND_SPOOF.setEnabled(true);
                    SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                    ConfigManager.getInstance().register();
                    FeatureMenu.enabledChecks.remove(decodeString(7617, -17140));
                }
                // The timer pair, like every pair, writes the whole state snapshot rather than
                // only the timer flag.
                if (FeatureMenu.enabledChecks.contains(decodeString(7580, -3072))) {
                    ConfigValue.CHECK_TIMER.setEnabled(false);
                    SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                    ConfigManager.getInstance().register();
                    FeatureMenu.enabledChecks.remove(decodeString(7642, -30921));
                }
                else if (FeatureMenu.enabledChecks.contains(decodeString(7578, 1017))) {
                    ConfigValue.CHECK_TIMER.setEnabled(true);
                    SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                    ConfigManager.getInstance().register();
                    FeatureMenu.enabledChecks.remove(decodeString(7623, 2128));
                }
                // The invalid-location pair tests slot 7616 ^ 0x1DDD = 29 for its disable key and
                // slot 7581 ^ 0x1DDD = 64 for its enable key.
                if (FeatureMenu.enabledChecks.contains(decodeString(7616, -23264))) {
                    ConfigValue.CHECK_INVALID_LOCATION.setEnabled(false);
                    SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                    ConfigManager.getInstance().register();
                    FeatureMenu.enabledChecks.remove(decodeString(7663, -20712));
                }
                else if (FeatureMenu.enabledChecks.contains(decodeString(7581, -11709))) {
                    ConfigValue.CHECK_INVALID_LOCATION.setEnabled(true);
                    SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                    ConfigManager.getInstance().register();
                    FeatureMenu.enabledChecks.remove(decodeString(7657, 23472));
                }
                if (FeatureMenu.enabledChecks.contains(decodeString(7627, 4141))) {
                    ConfigValue.CHECK_FASTBOW.setEnabled(false);
                    SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                    ConfigManager.getInstance().register();
                    FeatureMenu.enabledChecks.remove(decodeString(7633, 489));
                }
                else if (FeatureMenu.enabledChecks.contains(decodeString(7620, -3727))) {
                    ConfigValue.CHECK_FASTBOW.setEnabled(true);
                    SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                    ConfigManager.getInstance().register();
                    FeatureMenu.enabledChecks.remove(decodeString(7678, 7657));
                }
                if (FeatureMenu.enabledChecks.contains(decodeString(7583, -2838))) {
                    ConfigValue.CHECK_NOSLOWDOWN.setEnabled(false);
                    SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                    ConfigManager.getInstance().register();
                    FeatureMenu.enabledChecks.remove(decodeString(7635, -7038));
                }
                else if (FeatureMenu.enabledChecks.contains(decodeString(7636, 11775))) {
                    ConfigValue.CHECK_NOSLOWDOWN.setEnabled(true);
                    SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                    ConfigManager.getInstance().register();
                    FeatureMenu.enabledChecks.remove(decodeString(7648, -956));
                }
                // Changes to the criticals flag take effect only through the save and register
                // calls that follow it.
                if (FeatureMenu.enabledChecks.contains(decodeString(7665, -6677))) {
                    ConfigValue.CHECK_CRITICALS.setEnabled(false);
                    SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                    ConfigManager.getInstance().register();
                    FeatureMenu.enabledChecks.remove(decodeString(7574, 8067));
                }
                else if (FeatureMenu.enabledChecks.contains(decodeString(7659, -20161))) {
                    ConfigValue.CHECK_CRITICALS.setEnabled(true);
                    SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                    ConfigManager.getInstance().register();
                    FeatureMenu.enabledChecks.remove(decodeString(7649, -17780));
                }
                // AutoSneak is the final pair. After it, control reaches the position test below
                // on every acting call whose position passed the outer check.
                if (FeatureMenu.enabledChecks.contains(decodeString(7658, 18756))) {
                    ConfigValue.CHECK_AUTOSNEAK.setEnabled(false);
                    SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                    ConfigManager.getInstance().register();
                    FeatureMenu.enabledChecks.remove(decodeString(7654, 31050));
                }
                else if (FeatureMenu.enabledChecks.contains(decodeString(7651, -25563))) {
                    ConfigValue.CHECK_AUTOSNEAK.setEnabled(true);
                    SkyProtect.getInstance().saveCheck(ConfigValue.currentStates());
                    ConfigManager.getInstance().register();
                    FeatureMenu.enabledChecks.remove(decodeString(7652, -14560));
                }
                if (label.getPosition() == 8) {
                    FeatureMenu.menu.open(player);
                }
            }
        }
    }

    // Decodes and caches an entry of the string table; the seed drives a rolling XOR over even and odd characters
    private static String decodeString(int key, int seed)
    {
        // Maps a key onto a table slot by XOR with 0x1DDD (7645), keeping the low 16 bits.
        // Example: 7637 gives 8 and 7572 gives 73. Keys must land in 0..75, the size of both
        // arrays, or the access throws.
        int index = (key ^ 0x1DDD) & 0xFFFF;
        // Each slot is decoded at most once. Later calls return the cached string and ignore their
        // `seed`, so only the first seed used for a slot affects the result.
        if (decodedCache[index] == null)
        {
            // Works on a copy of the characters, so the stored encoded entry stays unchanged.
            char[] buffer = strings[index].toCharArray();
            int base;
            // The low byte of the entry's first character picks a base value from the table below.
            // Values not listed (255) fall to the default. An empty entry would fail here on
            // `buffer[0]`.
            switch(buffer[0] & 0xFF)
            {
                case 0: base = 112; break;
                case 1: base = 140; break;
                case 2: base = 226; break;
                case 3: base = 40; break;
                case 4: base = 34; break;
                case 5: base = 121; break;
                case 6: base = 72; break;
                case 7: base = 96; break;
                case 8: base = 155; break;
                case 9: base = 85; break;
                case 10: base = 47; break;
                case 11: base = 211; break;
                case 12: base = 152; break;
                case 13: base = 229; break;
                case 14: base = 222; break;
                case 15: base = 201; break;
                case 16: base = 12; break;
                case 17: base = 86; break;
                case 18: base = 126; break;
                case 19: base = 84; break;
                case 20: base = 53; break;
                case 21: base = 205; break;
                case 22: base = 56; break;
                case 23: base = 60; break;
                case 24: base = 223; break;
                case 25: base = 220; break;
                case 26: base = 49; break;
                case 27: base = 198; break;
                case 28: base = 11; break;
                case 29: base = 146; break;
                case 30: base = 141; break;
                case 31: base = 77; break;
                case 32: base = 100; break;
                case 33: base = 93; break;
                case 34: base = 165; break;
                case 35: base = 199; break;
                case 36: base = 185; break;
                case 37: base = 54; break;
                case 38: base = 41; break;
                case 39: base = 104; break;
                case 40: base = 212; break;
                case 41: base = 106; break;
                case 42: base = 29; break;
                case 43: base = 138; break;
                case 44: base = 7; break;
                case 45: base = 128; break;
                case 46: base = 162; break;
                case 47: base = 25; break;
                case 48: base = 36; break;
                case 49: base = 195; break;
                case 50: base = 131; break;
                case 51: base = 82; break;
                case 52: base = 118; break;
                case 53: base = 76; break;
                case 54: base = 64; break;
                case 55: base = 30; break;
                case 56: base = 68; break;
                case 57: base = 196; break;
                case 58: base = 207; break;
                case 59: base = 179; break;
                case 60: base = 10; break;
                case 61: base = 1; break;
                case 62: base = 157; break;
                case 63: base = 16; break;
                case 64: base = 253; break;
                case 65: base = 14; break;
                case 66: base = 139; break;
                case 67: base = 135; break;
                case 68: base = 173; break;
                case 69: base = 164; break;
                case 70: base = 197; break;
                case 71: base = 176; break;
                case 72: base = 216; break;
                case 73: base = 225; break;
                case 74: base = 252; break;
                case 75: base = 46; break;
                case 76: base = 231; break;
                case 77: base = 172; break;
                case 78: base = 66; break;
                case 79: base = 129; break;
                case 80: base = 175; break;
                case 81: base = 137; break;
                case 82: base = 239; break;
                case 83: base = 183; break;
                case 84: base = 209; break;
                case 85: base = 191; break;
                case 86: base = 95; break;
                case 87: base = 150; break;
                case 88: base = 111; break;
                case 89: base = 210; break;
                case 90: base = 242; break;
                case 91: base = 136; break;
                case 92: base = 248; break;
                case 93: base = 218; break;
                case 94: base = 170; break;
                case 95: base = 52; break;
                case 96: base = 108; break;
                case 97: base = 219; break;
                case 98: base = 244; break;
                case 99: base = 23; break;
                case 100: base = 235; break;
                case 101: base = 18; break;
                case 102: base = 132; break;
                case 103: base = 246; break;
                case 104: base = 8; break;
                case 105: base = 148; break;
                case 106: base = 144; break;
                case 107: base = 227; break;
                case 108: base = 65; break;
                case 109: base = 180; break;
                case 110: base = 120; break;
                case 111: base = 153; break;
                case 112: base = 31; break;
                case 113: base = 98; break;
                case 114: base = 78; break;
                case 115: base = 217; break;
                case 116: base = 193; break;
                case 117: base = 62; break;
                case 118: base = 249; break;
                case 119: base = 204; break;
                case 120: base = 21; break;
                case 121: base = 169; break;
                case 122: base = 171; break;
                case 123: base = 167; break;
                case 124: base = 240; break;
                case 125: base = 194; break;
                case 126: base = 19; break;
                case 127: base = 61; break;
                case 128: base = 70; break;
                case 129: base = 55; break;
                case 130: base = 236; break;
                case 131: base = 87; break;
                case 132: base = 230; break;
                case 133: base = 243; break;
                case 134: base = 109; break;
                case 135: base = 127; break;
                case 136: base = 147; break;
                case 137: base = 187; break;
                case 138: base = 4; break;
                case 139: base = 241; break;
                case 140: base = 250; break;
                case 141: base = 123; break;
                case 142: base = 186; break;
                case 143: base = 206; break;
                case 144: base = 202; break;
                case 145: base = 38; break;
                case 146: base = 115; break;
                case 147: base = 90; break;
                case 148: base = 37; break;
                case 149: base = 254; break;
                case 150: base = 130; break;
                case 151: base = 57; break;
                case 152: base = 174; break;
                case 153: base = 163; break;
                case 154: base = 105; break;
                case 155: base = 101; break;
                case 156: base = 74; break;
                case 157: base = 22; break;
                case 158: base = 71; break;
                case 159: base = 247; break;
                case 160: base = 5; break;
                case 161: base = 103; break;
                case 162: base = 32; break;
                case 163: base = 113; break;
                case 164: base = 26; break;
                case 165: base = 125; break;
                case 166: base = 238; break;
                case 167: base = 233; break;
                case 168: base = 251; break;
                case 169: base = 59; break;
                case 170: base = 6; break;
                case 171: base = 67; break;
                case 172: base = 160; break;
                case 173: base = 177; break;
                case 174: base = 114; break;
                case 175: base = 154; break;
                case 176: base = 81; break;
                case 177: base = 215; break;
                case 178: base = 192; break;
                case 179: base = 156; break;
                case 180: base = 213; break;
                case 181: base = 184; break;
                case 182: base = 88; break;
                case 183: base = 13; break;
                case 184: base = 190; break;
                case 185: base = 9; break;
                case 186: base = 43; break;
                case 187: base = 89; break;
                case 188: base = 158; break;
                case 189: base = 20; break;
                case 190: base = 27; break;
                case 191: base = 92; break;
                case 192: base = 182; break;
                case 193: base = 232; break;
                case 194: base = 45; break;
                case 195: base = 224; break;
                case 196: base = 69; break;
                case 197: base = 134; break;
                case 198: base = 228; break;
                case 199: base = 181; break;
                case 200: base = 159; break;
                case 201: base = 39; break;
                case 202: base = 50; break;
                case 203: base = 51; break;
                case 204: base = 17; break;
                case 205: base = 110; break;
                case 206: base = 149; break;
                case 207: base = 145; break;
                case 208: base = 99; break;
                case 209: base = 48; break;
                case 210: base = 200; break;
                case 211: base = 168; break;
                case 212: base = 0; break;
                case 213: base = 75; break;
                case 214: base = 214; break;
                case 215: base = 178; break;
                case 216: base = 237; break;
                case 217: base = 2; break;
                case 218: base = 234; break;
                case 219: base = 161; break;
                case 220: base = 116; break;
                case 221: base = 107; break;
                case 222: base = 91; break;
                case 223: base = 44; break;
                case 224: base = 255; break;
                case 225: base = 58; break;
                case 226: base = 188; break;
                case 227: base = 79; break;
                case 228: base = 15; break;
                case 229: base = 189; break;
                case 230: base = 166; break;
                case 231: base = 73; break;
                case 232: base = 83; break;
                case 233: base = 117; break;
                case 234: base = 151; break;
                case 235: base = 221; break;
                case 236: base = 28; break;
                case 237: base = 42; break;
                case 238: base = 208; break;
                case 239: base = 24; break;
                case 240: base = 35; break;
                case 241: base = 94; break;
                case 242: base = 119; break;
                case 243: base = 122; break;
                case 244: base = 33; break;
                case 245: base = 102; break;
                case 246: base = 3; break;
                case 247: base = 124; break;
                case 248: base = 80; break;
                case 249: base = 143; break;
                case 250: base = 63; break;
                case 251: base = 133; break;
                case 252: base = 203; break;
                case 253: base = 97; break;
                case 254: base = 142; break;
                default:
                    base = 245;
                    break;
            }
            // Starting key for even positions: the seed's low byte minus `base`, wrapped into
            // 0..255. Example: seed 18254 = 0x474E has low byte 78. With base 112 this gives 78 -
            // 112 = -34, then +256 = 222.
            int decryptByteLow = ((seed & 0xFF) - base);
            if (decryptByteLow < 0) {
                decryptByteLow += 256;
            }
            // Starting key for odd positions: bits 8 to 15 of the seed minus `base`, wrapped the
            // same way. For 18254 this is 0x47 = 71, and 71 - 112 + 256 = 215. A negative seed
            // such as -18848 is first masked to 46688 = 0xB660, giving high byte 182 and low byte
            // 96.
            int decryptByteHigh = (((seed & 0xFFFF) >>> 8) - base);
            if (decryptByteHigh < 0) {
                decryptByteHigh += 256;
            }
            int i = 0;
            // Runs two independent key streams, one for even indexes and one for odd indexes. The
            // first character is included, so the selector character is also XORed into the
            // output.
            while (i < buffer.length)
            {
                if (i % 2 == 0)
                {
                    // XOR restores the character from the current even-stream key.
                    buffer[i] = (char) (buffer[i] ^ decryptByteLow);
                    // Rotates the 8-bit key right by 3 and XORs in the just-decoded character, so
                    // each key depends on all earlier output in its stream. Example: 222 = 0xDE
                    // rotates to 0xDB before the XOR.
                    decryptByteLow = (decryptByteLow >>> 3 | decryptByteLow << 5) ^ buffer[i];
                    // The mask keeps the key in 0..255, which also drops the bits left by the left
                    // shift and any high bits from a wide character.
                    decryptByteLow &= 255;
                }
                else
                {
                    buffer[i] = (char) (buffer[i] ^ decryptByteHigh);
                    decryptByteHigh = (decryptByteHigh >>> 3 | decryptByteHigh << 5) ^ buffer[i];
                    decryptByteHigh &= 255;
                }
                i++;
            }
            // Interning makes equal decoded strings share one instance, and the cached value is
            // reused on every later call for this slot.
            decodedCache[index] = new String(buffer).intern();
        }
        return decodedCache[index];
    }

    // Splits the packed data into length-prefixed chunks, un-XORs each chunk and fills the string table
    static
    {
        // Sized to 76, matching `decodedCache` and the slot range `decodeString` can index.
        final String[] decoded = new String[76];
        int idxx = 0;
        String data = "";
        int dataLength = "".length();
        // The first chunk's length is fixed at 12. Each later chunk's length is read from the
        // character just after the previous chunk.
        char chunkLength = 12;
        // Starts at -1 so the `position++` at the top of the loop lands on offset 0. After that,
        // the same increment steps over each length character.
        int position = -1;
        outer:
        while (true) {
            position++;
            String chunk = data.substring(position, position + chunkLength);
            // -1 marks the first data segment, handled by the default branch. Once that segment
            // runs out, the loop switches to a second segment and sets stage 0.
            int stage = -1;
            while (true) {
                final char[] chars = chunk.toCharArray();
                int charIndex = 0;
                do {
                    // Each character is XORed with one of seven values chosen by its index modulo
                    // 7. `xorChar` holds that cycle.
                    xorChar(chars, charIndex, charIndex % 7);
                    charIndex++;
                } while (charIndex < chars.length);
                final String value = new String(chars).intern();
                // Both branches store the decoded chunk in the next slot. They differ only in what
                // happens when the current segment is exhausted.
                switch (stage) {
                    case 0:
                        // Second-segment path. If more data remains, breaking out of the switch
                        // reaches the slice at the bottom of the inner loop, staying in stage 0.
                        storeString(decoded, idxx++, value);
                        if ((position += chunkLength) < dataLength) {
                            chunkLength = data.charAt(position);
                            break;
                        }
                        // The table and cache are published only here. `decodeString` cannot run
                        // before this point, which is why `menu` is built after these assignments.
                        strings = decoded;
                        decodedCache = new String[76];
                        // The menu's name and title are decoded now, so their cache slots are
                        // already filled before any page update runs.
                        menu = Menu.builder().name(decodeString(7577, 10239)).parent(FeatureMenu.menu).page(new ProtectionMenuPage()).size(3, 9).title(decodeString(7575, 22103)).cancellable(false).build();
                        break outer;
                    default:
                        // First-segment path. With data left, `continue outer` re-enters the outer
                        // loop, which skips the length character and resets stage to -1.
                        storeString(decoded, idxx++, value);
                        if ((position += chunkLength) < dataLength) {
                            chunkLength = data.charAt(position);
                            continue outer;
                        }
                        // The first segment is exhausted, so the state switches to the second
                        // segment. Its first chunk length is 27, and position resets to -1 for the
                        // increment below.
                        data = "";
                        dataLength = "".length();
                        chunkLength = 27;
                        position = -1;
                        break;
                }
                // Shared by both paths that leave the switch. It steps past a length character (or
                // from -1 to 0) and slices the next chunk for stage 0.
                position++;
                chunk = data.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }

    /**
     * Writes one decoded chunk into the table. An index of 76 or more throws
     * `ArrayIndexOutOfBoundsException`.
     */
    private static void storeString(String[] target, int idx, String value) {
        target[idx] = value;
    }

    /**
     * XORs one character with a value picked by `keyIndex`. Indexes 0 to 5 have their own cases,
     * and everything else, including 6 from the modulo 7, uses the default. Applying it twice with
     * the same index restores the character.
     */
    private static void xorChar(final char[] charArray, final int i, final int keyIndex) {
        int i2 = 0;
        switch (keyIndex) {
            case 0: {
                i2 = 5;
                break;
            }
            case 1: {
                i2 = 75;
                break;
            }
            case 2: {
                i2 = 69;
                break;
            }
            case 3: {
                i2 = 110;
                break;
            }
            case 4: {
                i2 = 35;
                break;
            }
            case 5: {
                i2 = 31;
                break;
            }
            default: {
                i2 = 4;
                break;
            }
        }
        charArray[i] ^= (char)i2;
    }
}

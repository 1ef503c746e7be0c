import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemFlag;

public class ChecksMenu implements MenuPage, Listener {
	static ArrayList<String> pendingPlayers;
	
	public static final Menu menu;

	@Override
	public void setup(Player player, MenuInventory inv){
		final ItemBuilder black = new ItemBuilder(Material.STAINED_GLASS_PANE).withDisplayName(decode(-8523, 26967)).withItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		inv.fill(ItemFactory.display(black.build()));

		inv.setItem(2, 4, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decode(-8566, -26298))).withDisplayName(decode(-8554, -9889)).withItemFlags(ItemFlag.HIDE_ATTRIBUTES).build(), event -> {
			FeatureMenu.menu.open(player);
			pendingPlayers.clear();
	        FeatureMenu.disabledChecks.clear();
	        FeatureMenu.enabledChecks.clear();
		}));
	}

	@Override
	public void update(Player player, MenuInventory inv){
		boolean debug = ServerConfig.debug;

		boolean disabled = FeatureMenu.disabledChecks.contains(decode(-8532, 12881));
		// with the debug flag set, only the first lookup is kept and decides the last entry
		if(!debug) {
			if(disabled) {
	        	inv.setItem(1, 4, ItemFactory.clickable(new ItemBuilder(Material.PAPER).withDisplayName(decode(-8553, 2701))
	        			.withLore("", decode(-8574, -142) + ConfigValue.CHECK_NOFALL_NAME.asString())
	        			.withItemFlags(ItemFlag.HIDE_ATTRIBUTES).build(), event -> {
	        				pendingPlayers.add(decode(-8543, -8335));
	        				menu.close(player);
	        				PlayerUtil.sendTitle(player, 20, 1000, 20, decode(-8548, -27699), null);
	        			}));
	        }
			disabled = FeatureMenu.disabledChecks.contains(decode(-8555, -10267));
			if(disabled) {
	        	inv.setItem(1, 4, ItemFactory.clickable(new ItemBuilder(Material.PAPER).withDisplayName(decode(-8529, -1075))
	        			.withLore("", decode(-8564, -9496) + ConfigValue.CHECK_SPEED_FLY_NAME.asString())
	        			.withItemFlags(ItemFlag.HIDE_ATTRIBUTES).build(), event -> {
	        				pendingPlayers.add(decode(-8525, 10020));
	        				menu.close(player);
	        				PlayerUtil.sendTitle(player, 20, 1000, 20, decode(-8548, -27699), null);
	        			}));
	        }
			disabled = FeatureMenu.disabledChecks.contains(decode(-8534, -2188));
			if(disabled) {
	        	inv.setItem(1, 4, ItemFactory.clickable(new ItemBuilder(Material.PAPER).withDisplayName(decode(-8529, -1075))
	        			.withLore("", decode(-8564, -9496) + ConfigValue.CHECK_STEP_NAME.asString())
	        			.withItemFlags(ItemFlag.HIDE_ATTRIBUTES).build(), event -> {
	        				pendingPlayers.add(decode(-8552, 10787));
	        				menu.close(player);
	        				PlayerUtil.sendTitle(player, 20, 1000, 20, decode(-8548, -27699), null);
	        			}));
	        }
			disabled = FeatureMenu.disabledChecks.contains(decode(-8542, -7230));
			if(disabled) {
	        	inv.setItem(1, 4, ItemFactory.clickable(new ItemBuilder(Material.PAPER).withDisplayName(decode(-8529, -1075))
	        			.withLore("", decode(-8564, -9496) + ConfigValue.CHECK_COMBAT_HACKS_NAME.asString())
	        			.withItemFlags(ItemFlag.HIDE_ATTRIBUTES).build(), event -> {
	        				pendingPlayers.add(decode(-8563, 22542));
	        				menu.close(player);
	        				PlayerUtil.sendTitle(player, 20, 1000, 20, decode(-8548, -27699), null);
	        			}));
	        	inv.setItem(1, 1, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decode(-8549, -11619))).withDisplayName(decode(-8565, -9278))
		                .withLore("", decode(-8560, 10915)).withItemFlags(ItemFlag.HIDE_ATTRIBUTES).build(), event -> {
	        				pendingPlayers.add(decode(-8557, -1456));
	        				menu.close(player);
	        				PlayerUtil.sendTitle(player, 20, 1000, 20, decode(-8561, -137), null);
	        				player.sendMessage(decode(-8535, -25168));
	        			}));
	        	if(ConfigValue.KILLAURA_AUTOKICK.isEnabled()) {
	        		inv.setItem(1, 7, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decode(-8569, 21549))).withDisplayName(decode(-8537, 27723))
			                .withLore("", decode(-8573, -8374)).build(), event -> {
			        				ConfigValue.KILLAURA_AUTOKICK.setEnabled(false);
			        				ConfigValue.save();
			        				ConfigManager.getInstance().register();
			        			}));
	        	}else {
	        		inv.setItem(1, 7, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decode(-8569, 21549))).withDisplayName(decode(-8526, 9609))
			                .withLore("", decode(-8571, 30869)).build(), event -> {
			        				ConfigValue.KILLAURA_AUTOKICK.setEnabled(true);
			        				ConfigValue.save();
			        				ConfigManager.getInstance().register();
			        			}));
	        	}
	        }
			disabled = FeatureMenu.disabledChecks.contains(decode(-8575, 19488));
			if(disabled) {
	        	inv.setItem(1, 4, ItemFactory.clickable(new ItemBuilder(Material.PAPER).withDisplayName(decode(-8529, -1075))
	        			.withLore("", decode(-8564, -9496) + ConfigValue.CHECK_FASTLADDER_NAME.asString())
	        			.withItemFlags(ItemFlag.HIDE_ATTRIBUTES).build(), event -> {
	        				pendingPlayers.add(decode(-8570, -27985));
	        				menu.close(player);
	        				PlayerUtil.sendTitle(player, 20, 1000, 20, decode(-8548, -27699), null);
	        			}));
	        }
			disabled = FeatureMenu.disabledChecks.contains(decode(-8562, 32571));
			if(disabled) {
	        	inv.setItem(1, 4, ItemFactory.clickable(new ItemBuilder(Material.PAPER).withDisplayName(decode(-8529, -1075))
	        			.withLore("", decode(-8564, -9496) + ConfigValue.CHECK_IMPOSSIBLEMOVEMENTS_NAME.asString())
	        			.withItemFlags(ItemFlag.HIDE_ATTRIBUTES).build(), event -> {
	        				pendingPlayers.add(decode(-8521, -27849));
	        				menu.close(player);
	        				PlayerUtil.sendTitle(player, 20, 1000, 20, decode(-8548, -27699), null);
	        			}));
	        }
			disabled = FeatureMenu.disabledChecks.contains(decode(-8541, -23763));
			if(disabled) {
	        	inv.setItem(1, 4, ItemFactory.clickable(new ItemBuilder(Material.PAPER).withDisplayName(decode(-8529, -1075))
	        			.withLore("", decode(-8564, -9496) + ConfigValue.CHECK_INVALIDPITCH_NAME.asString())
	        			.withItemFlags(ItemFlag.HIDE_ATTRIBUTES).build(), event -> {
	        				pendingPlayers.add(decode(-8527, -30669));
	        				menu.close(player);
	        				PlayerUtil.sendTitle(player, 20, 1000, 20, decode(-8548, -27699), null);
	        			}));
	        }
			disabled = FeatureMenu.disabledChecks.contains(decode(-8544, 15349));
			if(disabled) {
	        	inv.setItem(1, 4, ItemFactory.clickable(new ItemBuilder(Material.PAPER).withDisplayName(decode(-8529, -1075))
	        			.withLore("", decode(-8564, -9496) + ConfigValue.CHECK_INVWALK_NAME.asString())
	        			.withItemFlags(ItemFlag.HIDE_ATTRIBUTES).build(), event -> {
	        				pendingPlayers.add(decode(-8536, -19126));
	        				menu.close(player);
	        				PlayerUtil.sendTitle(player, 20, 1000, 20, decode(-8548, -27699), null);
	        			}));
	        }
			disabled = FeatureMenu.disabledChecks.contains(decode(-8531, 2004));
			if(disabled) {
	        	inv.setItem(1, 4, ItemFactory.clickable(new ItemBuilder(Material.PAPER).withDisplayName(decode(-8529, -1075))
	        			.withLore("", decode(-8564, -9496) + ConfigValue.CHECK_SLIMEJUMP_NAME.asString())
	        			.withItemFlags(ItemFlag.HIDE_ATTRIBUTES).build(), event -> {
	        				pendingPlayers.add(decode(-8540, -19833));
	        				menu.close(player);
	        				PlayerUtil.sendTitle(player, 20, 1000, 20, decode(-8548, -27699), null);
	        			}));
	        }
			disabled = FeatureMenu.disabledChecks.contains(decode(-8538, -9482));
			if(disabled) {
	        	inv.setItem(1, 4, ItemFactory.clickable(new ItemBuilder(Material.PAPER).withDisplayName(decode(-8529, -1075))
	        			.withLore("", decode(-8564, -9496) + ConfigValue.CHECK_NOWEB_NAME.asString())
	        			.withItemFlags(ItemFlag.HIDE_ATTRIBUTES).build(), event -> {
	        				pendingPlayers.add(decode(-8556, -10249));
	        				menu.close(player);
	        				PlayerUtil.sendTitle(player, 20, 1000, 20, decode(-8548, -27699), null);
	        			}));
	        }
			disabled = FeatureMenu.disabledChecks.contains(decode(-8551, 17551));
			if(disabled) {
	        	inv.setItem(1, 4, ItemFactory.clickable(new ItemBuilder(Material.PAPER).withDisplayName(decode(-8529, -1075))
	        			.withLore("", decode(-8564, -9496) + ConfigValue.CHECK_GROUND_SPOOF_NAME.asString())
	        			.withItemFlags(ItemFlag.HIDE_ATTRIBUTES).build(), event -> {
	        				pendingPlayers.add(decode(-8533, 26711));
	        				menu.close(player);
	        				PlayerUtil.sendTitle(player, 20, 1000, 20, decode(-8548, -27699), null);
	        			}));
	        }
			disabled = FeatureMenu.disabledChecks.contains(decode(-8558, 12816));
			if(disabled) {
	        	inv.setItem(1, 4, ItemFactory.clickable(new ItemBuilder(Material.PAPER).withDisplayName(decode(-8529, -1075))
	        			.withLore("", decode(-8564, -9496) + ConfigValue.CHECK_TIMER_NAME.asString())
	        			.withItemFlags(ItemFlag.HIDE_ATTRIBUTES).build(), event -> {
	        				pendingPlayers.add(decode(-8559, -1890));
	        				menu.close(player);
	        				PlayerUtil.sendTitle(player, 20, 1000, 20, decode(-8546, 15387), null);
	        			}));
	        }
			disabled = FeatureMenu.disabledChecks.contains(decode(-8550, -27077));
			if(disabled) {
	        	inv.setItem(1, 4, ItemFactory.clickable(new ItemBuilder(Material.PAPER).withDisplayName(decode(-8529, -1075))
	        			.withLore("", decode(-8564, -9496) + ConfigValue.CHECK_INVALID_LOCATION_NAME.asString())
	        			.withItemFlags(ItemFlag.HIDE_ATTRIBUTES).build(), event -> {
	        				pendingPlayers.add(decode(-8524, -6851));
	        				menu.close(player);
	        				PlayerUtil.sendTitle(player, 20, 1000, 20, decode(-8548, -27699), null);
	        			}));
	        }
			disabled = FeatureMenu.disabledChecks.contains(decode(-8567, 8955));
			if(disabled) {
	        	inv.setItem(1, 4, ItemFactory.clickable(new ItemBuilder(Material.PAPER).withDisplayName(decode(-8529, -1075))
	        			.withLore("", decode(-8564, -9496) + ConfigValue.CHECK_FASTBOW_NAME.asString())
	        			.withItemFlags(ItemFlag.HIDE_ATTRIBUTES).build(), event -> {
	        				pendingPlayers.add(decode(-8547, 2821));
	        				menu.close(player);
	        				PlayerUtil.sendTitle(player, 20, 1000, 20, decode(-8548, -27699), null);
	        			}));
	        }
			disabled = FeatureMenu.disabledChecks.contains(decode(-8530, 6425));
			if(disabled) {
	        	inv.setItem(1, 4, ItemFactory.clickable(new ItemBuilder(Material.PAPER).withDisplayName(decode(-8529, -1075))
	        			.withLore("", decode(-8564, -9496) + ConfigValue.CHECK_NOSLOWDOWN_NAME.asString())
	        			.withItemFlags(ItemFlag.HIDE_ATTRIBUTES).build(), event -> {
	        				pendingPlayers.add(decode(-8545, 30758));
	        				menu.close(player);
	        				PlayerUtil.sendTitle(player, 20, 1000, 20, decode(-8548, -27699), null);
	        			}));
	        }
			disabled = FeatureMenu.disabledChecks.contains(decode(-8528, 24399));
			if(disabled) {
	        	inv.setItem(1, 4, ItemFactory.clickable(new ItemBuilder(Material.PAPER).withDisplayName(decode(-8529, -1075))
	        			.withLore("", decode(-8564, -9496) + ConfigValue.CHECK_CRITICALS_NAME.asString())
	        			.withItemFlags(ItemFlag.HIDE_ATTRIBUTES).build(), event -> {
	        				pendingPlayers.add(decode(-8568, -22927));
	        				menu.close(player);
	        				PlayerUtil.sendTitle(player, 20, 1000, 20, decode(-8548, -27699), null);
	        			}));
	        }
			disabled = FeatureMenu.disabledChecks.contains(decode(-8572, 9223));
		}
		if(disabled) {
        	inv.setItem(1, 4, ItemFactory.clickable(new ItemBuilder(Material.PAPER).withDisplayName(decode(-8529, -1075))
        			.withLore("", decode(-8564, -9496) + ConfigValue.CHECK_AUTOSNEAK_NAME.asString())
        			.withItemFlags(ItemFlag.HIDE_ATTRIBUTES).build(), event -> {
        				pendingPlayers.add(decode(-8522, 24106));
        				menu.close(player);
        				PlayerUtil.sendTitle(player, 20, 1000, 20, decode(-8548, -27699), null);
        			}));
        }
	}
	
	private static final String[] strings;
	   private static final String[] decodedStrings;
	 
	    // the string table is kept in XOR-masked chunks; each chunk is followed by the length of the next one
	    static {
	        String[] decoded = new String[56];
	        int count = 0;
	        String encodedStrings = "";
	        int stringLength = ""
	                .length();
	        char chunkLength = '\u0014';
	        int position = -1;
	        boolean lastPart = false;
	        while (true) {
	            position++;
	            char[] z = encodedStrings.substring(position, position + chunkLength).toCharArray();
	            int index = 0;
	            do {
	                int mask;
	                switch (index % 7) {
	                case 0:
	                	mask = 119;
	                	break;
	                case 1:
	                	mask = 117;
	                	break;
	                case 2:
	                	mask = 4;
	                	break;
	                case 3:
	                	mask = 96;
	                	break;
	                case 4:
	                	mask = 23;
	                	break;
	                case 5:
	                	mask = 12;
	                	break;
	                default:
	                	mask = 44;
	                }
	                z[index] = (char) (z[index] ^ mask);
	                index++;
	            } while (index < z.length);
	            decoded[count++] = new String(z).intern();
	            if ((position += chunkLength) < stringLength) {
	                chunkLength = encodedStrings.charAt(position);
	                continue;
	            }
	            if (lastPart) {
	                break;
	            }
	            encodedStrings = "";
	            stringLength = ""
	                    .length();
	            chunkLength = '\u0005';
	            position = -1;
	            lastPart = true;
	        }
	        strings = decoded;
	        decodedStrings = new String[56];
	        menu = Menu.builder().name(decode(-8576, 22394))
	                .parent(FeatureMenu.menu)
	                .page(new ChecksMenu())
	                .title(decode(-8539, -8133))
	                .size(3, 9).build();
	        pendingPlayers = new ArrayList<>();
	    }

	    private static String decode(int x, int y) {
	        int index = (x ^ 0xffffde85) & 0xffff;
	        if (decodedStrings[index] == null) {
	            char[] carr = strings[index].toCharArray();
	            int key;
	            switch (carr[0] & 0xff) {
	            case 0: key = 16; break;
	            case 1: key = 153; break;
	            case 2: key = 32; break;
	            case 3: key = 134; break;
	            case 4: key = 156; break;
	            case 5: key = 31; break;
	            case 6: key = 30; break;
	            case 7: key = 152; break;
	            case 8: key = 211; break;
	            case 9: key = 226; break;
	            case 10: key = 59; break;
	            case 11: key = 255; break;
	            case 12: key = 122; break;
	            case 13: key = 24; break;
	            case 14: key = 28; break;
	            case 15: key = 241; break;
	            case 16: key = 50; break;
	            case 17: key = 65; break;
	            case 18: key = 214; break;
	            case 19: key = 187; break;
	            case 20: key = 109; break;
	            case 21: key = 19; break;
	            case 22: key = 228; break;
	            case 23: key = 244; break;
	            case 24: key = 44; break;
	            case 25: key = 180; break;
	            case 26: key = 252; break;
	            case 27: key = 242; break;
	            case 28: key = 212; break;
	            case 29: key = 217; break;
	            case 30: key = 176; break;
	            case 31: key = 221; break;
	            case 32: key = 76; break;
	            case 33: key = 220; break;
	            case 34: key = 5; break;
	            case 35: key = 125; break;
	            case 36: key = 63; break;
	            case 37: key = 189; break;
	            case 38: key = 74; break;
	            case 39: key = 210; break;
	            case 40: key = 35; break;
	            case 41: key = 194; break;
	            case 42: key = 225; break;
	            case 43: key = 48; break;
	            case 44: key = 245; break;
	            case 45: key = 168; break;
	            case 46: key = 204; break;
	            case 47: key = 209; break;
	            case 48: key = 243; break;
	            case 49: key = 185; break;
	            case 50: key = 188; break;
	            case 51: key = 4; break;
	            case 52: key = 142; break;
	            case 53: key = 249; break;
	            case 54: key = 127; break;
	            case 55: key = 39; break;
	            case 56: key = 104; break;
	            case 57: key = 66; break;
	            case 58: key = 162; break;
	            case 59: key = 175; break;
	            case 60: key = 200; break;
	            case 61: key = 202; break;
	            case 62: key = 126; break;
	            case 63: key = 54; break;
	            case 64: key = 105; break;
	            case 65: key = 27; break;
	            case 66: key = 219; break;
	            case 67: key = 10; break;
	            case 68: key = 14; break;
	            case 69: key = 70; break;
	            case 70: key = 85; break;
	            case 71: key = 0; break;
	            case 72: key = 68; break;
	            case 73: key = 12; break;
	            case 74: key = 90; break;
	            case 75: key = 11; break;
	            case 76: key = 25; break;
	            case 77: key = 240; break;
	            case 78: key = 20; break;
	            case 79: key = 201; break;
	            case 80: key = 223; break;
	            case 81: key = 146; break;
	            case 82: key = 182; break;
	            case 83: key = 128; break;
	            case 84: key = 57; break;
	            case 85: key = 191; break;
	            case 86: key = 46; break;
	            case 87: key = 60; break;
	            case 88: key = 129; break;
	            case 89: key = 29; break;
	            case 90: key = 51; break;
	            case 91: key = 115; break;
	            case 92: key = 184; break;
	            case 93: key = 235; break;
	            case 94: key = 21; break;
	            case 95: key = 119; break;
	            case 96: key = 190; break;
	            case 97: key = 195; break;
	            case 98: key = 154; break;
	            case 99: key = 89; break;
	            case 100: key = 121; break;
	            case 101: key = 199; break;
	            case 102: key = 137; break;
	            case 103: key = 72; break;
	            case 104: key = 173; break;
	            case 105: key = 71; break;
	            case 106: key = 69; break;
	            case 107: key = 52; break;
	            case 108: key = 107; break;
	            case 109: key = 159; break;
	            case 110: key = 37; break;
	            case 111: key = 38; break;
	            case 112: key = 9; break;
	            case 113: key = 132; break;
	            case 114: key = 215; break;
	            case 115: key = 178; break;
	            case 116: key = 131; break;
	            case 117: key = 88; break;
	            case 118: key = 145; break;
	            case 119: key = 136; break;
	            case 120: key = 17; break;
	            case 121: key = 170; break;
	            case 122: key = 96; break;
	            case 123: key = 2; break;
	            case 124: key = 233; break;
	            case 125: key = 43; break;
	            case 126: key = 98; break;
	            case 127: key = 82; break;
	            case 128: key = 67; break;
	            case 129: key = 100; break;
	            case 130: key = 250; break;
	            case 131: key = 174; break;
	            case 132: key = 45; break;
	            case 133: key = 13; break;
	            case 134: key = 237; break;
	            case 135: key = 87; break;
	            case 136: key = 40; break;
	            case 137: key = 138; break;
	            case 138: key = 216; break;
	            case 139: key = 41; break;
	            case 140: key = 186; break;
	            case 141: key = 99; break;
	            case 142: key = 193; break;
	            case 143: key = 118; break;
	            case 144: key = 78; break;
	            case 145: key = 148; break;
	            case 146: key = 238; break;
	            case 147: key = 75; break;
	            case 148: key = 97; break;
	            case 149: key = 181; break;
	            case 150: key = 192; break;
	            case 151: key = 102; break;
	            case 152: key = 103; break;
	            case 153: key = 164; break;
	            case 154: key = 34; break;
	            case 155: key = 86; break;
	            case 156: key = 230; break;
	            case 157: key = 158; break;
	            case 158: key = 8; break;
	            case 159: key = 149; break;
	            case 160: key = 108; break;
	            case 161: key = 157; break;
	            case 162: key = 64; break;
	            case 163: key = 80; break;
	            case 164: key = 169; break;
	            case 165: key = 179; break;
	            case 166: key = 18; break;
	            case 167: key = 253; break;
	            case 168: key = 94; break;
	            case 169: key = 140; break;
	            case 170: key = 234; break;
	            case 171: key = 114; break;
	            case 172: key = 95; break;
	            case 173: key = 26; break;
	            case 174: key = 205; break;
	            case 175: key = 141; break;
	            case 176: key = 196; break;
	            case 177: key = 92; break;
	            case 178: key = 144; break;
	            case 179: key = 236; break;
	            case 180: key = 84; break;
	            case 181: key = 47; break;
	            case 182: key = 208; break;
	            case 183: key = 160; break;
	            case 184: key = 123; break;
	            case 185: key = 42; break;
	            case 186: key = 224; break;
	            case 187: key = 207; break;
	            case 188: key = 213; break;
	            case 189: key = 227; break;
	            case 190: key = 93; break;
	            case 191: key = 155; break;
	            case 192: key = 135; break;
	            case 193: key = 53; break;
	            case 194: key = 36; break;
	            case 195: key = 111; break;
	            case 196: key = 183; break;
	            case 197: key = 198; break;
	            case 198: key = 161; break;
	            case 199: key = 203; break;
	            case 200: key = 147; break;
	            case 201: key = 1; break;
	            case 202: key = 15; break;
	            case 203: key = 165; break;
	            case 204: key = 110; break;
	            case 205: key = 254; break;
	            case 206: key = 218; break;
	            case 207: key = 239; break;
	            case 208: key = 91; break;
	            case 209: key = 56; break;
	            case 210: key = 222; break;
	            case 211: key = 113; break;
	            case 212: key = 23; break;
	            case 213: key = 3; break;
	            case 214: key = 124; break;
	            case 215: key = 58; break;
	            case 216: key = 73; break;
	            case 217: key = 251; break;
	            case 218: key = 206; break;
	            case 219: key = 163; break;
	            case 220: key = 22; break;
	            case 221: key = 62; break;
	            case 222: key = 177; break;
	            case 223: key = 246; break;
	            case 224: key = 231; break;
	            case 225: key = 116; break;
	            case 226: key = 139; break;
	            case 227: key = 229; break;
	            case 228: key = 171; break;
	            case 229: key = 197; break;
	            case 230: key = 49; break;
	            case 231: key = 112; break;
	            case 232: key = 55; break;
	            case 233: key = 79; break;
	            case 234: key = 117; break;
	            case 235: key = 101; break;
	            case 236: key = 150; break;
	            case 237: key = 247; break;
	            case 238: key = 120; break;
	            case 239: key = 172; break;
	            case 240: key = 6; break;
	            case 241: key = 143; break;
	            case 242: key = 167; break;
	            case 243: key = 83; break;
	            case 244: key = 232; break;
	            case 245: key = 77; break;
	            case 246: key = 106; break;
	            case 247: key = 7; break;
	            case 248: key = 151; break;
	            case 249: key = 248; break;
	            case 250: key = 81; break;
	            case 251: key = 33; break;
	            case 252: key = 130; break;
	            case 253: key = 61; break;
	            case 254: key = 166; break;
	            default: key = 133; break;
	            }
	            int keyA = (y & 0xff) - key;
	            if (keyA < 0) {
	                keyA += 256;
	            }
	            int keyB =
	                    ((y & 0xffff) >>> 8) - key;
	            if (keyB < 0) {
	                keyB += 256;
	            }
	            for (int i = 0; i < carr.length; i++) {
	                if (i % 2 == 0) {
	                    carr[i] = (char) (carr[i] ^ keyA);
	                    keyA = ((keyA >>> 3 | keyA << 5) ^ carr[i]) & 0xff;
	                } else {
	                    carr[i] = (char) (carr[i] ^ keyB);
	                    keyB = ((keyB >>> 3 | keyB << 5) ^ carr[i]) & 0xff;
	                }
	            }
	            decodedStrings[index] = new String(carr).intern();
	        }
	        return decodedStrings[index];
	    }
}

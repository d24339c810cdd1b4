/*
 * A NetworkManager subclass that only passes its protocol direction to the parent; NPC builds one
 * as the basis of its connection.
 */
package ElroDor.NPC;

import net.minecraft.server.v1_8_R3.EnumProtocolDirection;
import net.minecraft.server.v1_8_R3.NetworkManager;

public class NPCNetworkManager extends NetworkManager {
	public NPCNetworkManager(EnumProtocolDirection enumprotocoldirection) {
		super(enumprotocoldirection);
	}
}

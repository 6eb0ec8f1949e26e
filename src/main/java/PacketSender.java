public class PacketSender extends Connection {}

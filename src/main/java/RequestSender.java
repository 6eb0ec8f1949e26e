import java.io.IOException;

public final class RequestSender extends TurnBasedGame
{
    private boolean sent;
    private String pendingName;
    
    public RequestSender(final String name) {
        super(6);
        this.sent = !ServerMenuScreen.hasNoOwnAccount();
        this.pendingName = name;
    }
    
    public final boolean isReady(final Unit2 unit) {
        return unit.level >= 17;
    }
    
    @Override
    public final void handleState(final Unit2 unit, final byte activeUnit, final byte activeTarget) {
        if (unit.level == 3 && !this.sent) {
            Connection.getInstance().clear();
            String name = "";
            final String decoded = HexXorDecoder.decodeHexXor("");
            final String pendingName = this.pendingName;
            final Connection connection = Connection.getInstance();
            try {
                final Packet packet;
                (packet = Connection.createPacket((byte)-123)).output.writeUTF(pendingName);
                packet.output.writeUTF(decoded);
                packet.output.writeUTF(name);
                connection.sender.send(packet);
                packet.close();
            }
            catch (IOException e) {
                e.printStackTrace();
                Task2.sleep(5000L);
                this.sent = true;
                return;
            }
            Task2.sleep(5000L);
            this.sent = true;
            return;
        }
        super.handleState(unit, activeUnit, activeTarget);
    }
    
    @Override
    public final String toString() {
        return HexXorDecoder.decodeHexXor("");
    }
}

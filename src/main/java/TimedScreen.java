public final class TimedScreen extends Task2
{
    private long lastStatusTime;
    private static long lastAttackTime;
    
    @Override
    protected final void tick() {
        if (Task2.isDead()) {
            Task2.revive(true);
            try {
                Thread.sleep(1500L);
            }
            catch (InterruptedException ex) {}
            return;
        }
        if (this.node == AssetTables.currentNode && this.fill == AssetTables.channel) {
            if (Unit2.getInstance().posX != Client.spotX || Unit2.getInstance().posY != Client.spotY) {
                if (Client.spotX != -1 && Client.spotY != -1) {
                    Unit2.moveToPosition(Client.spotX, Client.spotY);
                }
                else {
                    Client.spotX = Unit2.getInstance().posX;
                    Client.spotY = Unit2.getInstance().posY;
                }
                try {
                    Thread.sleep(500L);
                    return;
                }
                catch (InterruptedException ex) {
                    return;
                }
            }
            if (System.currentTimeMillis() - TimedScreen.lastAttackTime >= 300L) {
                final SyncVector nearby = new SyncVector();
                for (int i = 0; i < World.units.size(); ++i) {
                    final Unit2 unit;
                    if ((unit = (Unit2)World.units.elementAt(i)).health > 0 && unit.team == 3 && Math.abs(Unit2.getInstance().posX - unit.posX) <= 50 && Math.abs(Unit2.getInstance().posY - unit.posY) <= 50 && nearby.size() <= Client.groupLimit) {
                        nearby.addElement(unit);
                        if (unit.health > 0 && unit.team == 3 && Math.abs(Unit2.getInstance().posX - unit.posX) <= 50) {
                            final SyncVector emptyList = new SyncVector();
                            Connection.getInstance().sendSelection(emptyList, nearby, 2);
                            TimedScreen.lastAttackTime = System.currentTimeMillis();
                        }
                    }
                }
            }
            Client.showStatus();
            if (System.currentTimeMillis() - this.lastStatusTime >= 30000L) {
                Client.instance.sendStatus(HexXorDecoder.decodeHexXor(""));
                this.lastStatusTime = System.currentTimeMillis();
                return;
            }
        }
        else {
            super.travel(this.node, this.fill, this.x, this.y);
        }
    }
    
    @Override
    public final void reset() {
        super.reset();
        if (Client.spotNode == -1 || Client.spotX == -1 || Client.spotY == -1) {
            Client.spotNode = 70;
            Client.spotX = 1500;
            Client.spotY = 528;
        }
        this.node = Client.spotNode;
        this.fill = Client.spotSecondFill;
        this.anyFill = AssetTables.hasNoChannels(Client.spotNode);
    }
    
    @Override
    public final String toString() {
        return HexXorDecoder.decodeHexXor("");
    }
}

public final class PollTask3 implements Runnable
{
	private final int itemTravelNode, walkNode;
	
	PollTask3(final int itemTravelNode, final int walkNode)
	{
		this.itemTravelNode = itemTravelNode;
		this.walkNode = walkNode;
	}

	public final void run()
	{
		if (Unit2.getInstance().stateCode >= 1000 && Unit2.getInstance().level >= 30)
		{
			Unit travelItem;

			// Look up travel item 37, else 35; if neither is held, buy one first
			if ((travelItem = Unit2.findUnit(37)) == null && (travelItem = Unit2.findUnit(35)) == null)
			{
				World.applyTransition(4, 0, 0);
				Connection.getInstance().buy(9, 6, 1);
				Audio.playAll();	
				Task2.pause(100);
				travelItem = Unit2.findUnit(35);
			}

			// Travel there with the item
			if (travelItem != null)
			{
				Connection.getInstance().travelWithItem(travelItem.index, itemTravelNode);
				AssetTables.waitForScene();
			}
		}
		else
		{
			// Not ready yet: start the background task
			AssetTables.navigateInBackground(walkNode);
		}
	}
}

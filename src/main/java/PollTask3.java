public final class PollTask3 implements Runnable
{
	private final int id, mode;
	
	PollTask3(final int id, final int mode)
	{
		this.id = id;
		this.mode = mode;
	}

	public final void run()
	{
		if (Unit2.getInstance().stateCode >= 1000 && Unit2.getInstance().level >= 30)
		{
			Unit resourceLevel;

			// Look up unit 37, else unit 35; if neither exists, set them up first
			if ((resourceLevel = Unit2.findUnit(37)) == null && (resourceLevel = Unit2.findUnit(35)) == null)
			{
				World.applyTransition(4, 0, 0);
				Connection.getInstance().buy(9, 6, 1);
				Audio.playAll();	
				Task2.pause(100);
				resourceLevel = Unit2.findUnit(35);
			}

			// Send the unit's level
			if (resourceLevel != null)
			{
				Connection.getInstance().travelWithItem(resourceLevel.index, id);
				AssetTables.waitForScene();
			}
		}
		else
		{
			// Not ready yet: start the background task
			AssetTables.navigateInBackground(mode);
		}
	}
}

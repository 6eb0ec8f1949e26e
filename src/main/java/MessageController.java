public final class MessageController implements EventHandler
{
	private static MessageController instance;
	
	// Milliseconds before message can be re-sent
	private static final long MESSAGE_COOLDOWN = 1000;
	
	// Time the last message was sent, in milliseconds
	private long lastSentTime = 0;
	
	public ScreenWidget topBar, bottomBar;
	
	public boolean active = false;
	public String text;
	public ScreenWidget overlay;
	
	public TextEditor controller;
	public EventHandler listener;
	
	public static MessageController getInstance()
	{
		if (instance == null)
		{
			instance = new MessageController();
		}
		
		return instance;
	}
	
	protected MessageController()
	{
		lastSentTime = 0;
		
		// Create widgets
		topBar = new ScreenWidget(Texts.topBarLabel, this, 8000, 1, GameState.screenHeight - GameView.softKeyHeight + 1);
		bottomBar = new ScreenWidget(Texts.bottomBarLabel, this, 8001, GameState.screenWidth - 53, GameState.screenHeight - GameView.softKeyHeight + 1);
		
		overlay = null;
		
		// Create text editor
		controller = new TextEditor();
		controller.title = TextFactory.decodeHexXor("");
		controller.x = 16;
		controller.width = GameCanvas.instance.getScreenWidth() - 32;
		controller.height = GameView.fieldHeight + 2;
		controller.focused = true;
		controller.maxLength = 40;
	}
	
	@Override
    public final void process(final Packet data)
	{
		
	}
 
	@Override
    public final void setItem(final int id, final Object arg)
	{
		switch (id)
		{
			case 8000:
			{
				// Send the entered text to the listener
				if (listener != null)
				{
					final long currentTime = System.currentTimeMillis();
										
					// Don't allow sending if messages are sent too fast
					if (currentTime - lastSentTime < MESSAGE_COOLDOWN)
					{
						return;
					}
					
					lastSentTime = currentTime;
				
					listener.putValue(controller.text, text);
					controller.setText("");
					bottomBar.text = Texts.defaultLabel;
				}
				break;
			}

			case 8001:
			{
				controller.deleteChar();
				if (controller.text.equals(""))
				{
					active = false;
					listener.clear();
				}
				break;
			}
		}
	}
 
    public final void dispatch(final ScaledGraphics g)
	{
		if (active)
		{
			controller.paint(g);
		}
	}
 
	@Override
    public final void clear()
	{
	}
	
	public final void open(final int id, final EventHandler listener, final String title)
	{
		bottomBar.text = Texts.defaultLabel;
		text = title;
		controller.handleKey(id);
		
		if (!controller.text.equals("") && GameState.activeDialog == null)
		{
			this.listener = listener;
			active = true;
		}
		
		controller.defaultText = title;
	}
	
	/**
	 * Sets the message text and shows the editor when no dialog is open.
	 */
	public final void setText(final String text)
	{
		bottomBar.text = Texts.defaultLabel;
		
		// Stored so it can be passed to the listener when the message is sent
		this.text = text;
		
		if (GameState.activeDialog == null)
		{
			active = true;
			if (GameState.hasPointerEvents)
			{
				controller.openEditor();
			}
		}
		
		controller.defaultText = text;
	}
	
	@Override
    public final void putValue(final String key, final String value)
	{
	}
}

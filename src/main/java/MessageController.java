public final class MessageController implements EventHandler
{
	private static MessageController instance;
	
	// Milliseconds before message can be re-sent
	private static final long MESSAGE_COOLDOWN = 1000;
	
	// Time the last message was sent, in milliseconds
	private long lastSentTime = 0;
	
	public ScreenWidget leftBar, rightBar;
	
	public boolean active = false;
	public String text;
	public ScreenWidget middleBar;
	
	public TextEditor editor;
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
		leftBar = new ScreenWidget(Texts.topBarLabel, this, 8000, 1, GameState.screenHeight - GameView.softKeyHeight + 1);
		rightBar = new ScreenWidget(Texts.bottomBarLabel, this, 8001, GameState.screenWidth - 53, GameState.screenHeight - GameView.softKeyHeight + 1);
		
		middleBar = null;
		
		// Create text editor
		editor = new TextEditor();
		editor.title = TextFactory.decodeHexXor("");
		editor.x = 16;
		editor.width = GameCanvas.instance.getScreenWidth() - 32;
		editor.height = GameView.fieldHeight + 2;
		editor.focused = true;
		editor.maxLength = 40;
	}
	
	@Override
    public final void process(final Packet packet)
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
				
					listener.putValue(editor.text, text);
					editor.setText("");
					rightBar.text = Texts.defaultLabel;
				}
				break;
			}

			case 8001:
			{
				editor.deleteChar();
				if (editor.text.equals(""))
				{
					active = false;
					listener.clear();
				}
				break;
			}
		}
	}
 
    public final void paint(final ScaledGraphics g)
	{
		if (active)
		{
			editor.paint(g);
		}
	}
 
	@Override
    public final void clear()
	{
	}
	
	public final void open(final int keyCode, final EventHandler listener, final String title)
	{
		rightBar.text = Texts.defaultLabel;
		text = title;
		editor.handleKey(keyCode);
		
		if (!editor.text.equals("") && GameState.activeDialog == null)
		{
			this.listener = listener;
			active = true;
		}
		
		editor.defaultText = title;
	}
	
	/**
	 * Sets the message text and shows the editor when no dialog is open.
	 */
	public final void setText(final String text)
	{
		rightBar.text = Texts.defaultLabel;
		
		// Stored so it can be passed to the listener when the message is sent
		this.text = text;
		
		if (GameState.activeDialog == null)
		{
			active = true;
			if (GameState.hasPointerEvents)
			{
				editor.openEditor();
			}
		}
		
		editor.defaultText = text;
	}
	
	@Override
    public final void putValue(final String key, final String value)
	{
	}
}

/*
 * Keeps a message text and a delay for MessageBroadcaster in a record store and lets the user edit
 * them in a form. Class initialization builds C, sets defaults, then reads a UTF string and a long
 * from record 1 if the store has any records, falling back to defaults on any exception or on
 * leftover bytes. Save parses the delay, writes both values in the same order, returns to the game
 * canvas and starts one broadcaster thread guarded by MessageBroadcaster.running. Back clears that
 * flag and interrupts the thread. The streams and record store are static and shared by the loader
 * and by every save.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

public final class SaveScreen implements CommandListener {
	private static DataOutputStream out;


	private static ByteArrayInputStream in_bs;
	private static RecordStore rs;


	private static DataInputStream in;

	private TextField delayField;

	private TextField messageField;
	private Command saveCommand;
	private Command backCommand;
	public Form form;

	private static int[] C;

	static {
		// Must run before defaults, which indexes C.
		initConstants();

		// Setting defaults first leaves usable values when the store is empty.
		defaults();

		String s="";
		try {
			 s=StringDecoder.decode("");
			// The second argument is true, so the store is created if it does not exist.
			rs=RecordStore.openRecordStore(s, C[5]!=0);
			if(isNonZero(rs.getNumRecords())) {
				in_bs=new ByteArrayInputStream(rs.getRecord(C[5]));
				in=new DataInputStream(in_bs);

				MessageBroadcaster.messages=in.readUTF();
				MessageBroadcaster.delay=in.readLong();
				if(in.available()>0) throw new Exception(); // another save's bytes
			}
			rs.closeRecordStore();
		}catch (final Exception e) {
			// Any failure, including a partly read record that already overwrote messages, resets
			// both values together.
			defaults();
		}
	}

	/** The values without a record, also taken when the record holds another form's bytes. */
	static void defaults() {
		// defaults, replaced by the stored record if one exists
		final char[] chars=new char[C[7]];
		chars[C[1]]=(char)C[8];
		chars[C[5]]=(char)C[9];
		chars[C[3]]=(char)C[10];
		chars[C[11]]=(char)C[12];
		chars[C[4]]=(char)C[13];
		chars[C[14]]=(char)C[15];
		chars[C[16]]=(char)C[12];
		chars[C[6]]=(char)C[17];
		chars[C[18]]=(char)C[19];
		chars[C[20]]=(char)C[21];
		chars[C[22]]=(char)C[23];
		chars[C[24]]=(char)C[12];
		chars[C[25]]=(char)C[26];
		chars[C[27]]=(char)C[28];
		chars[C[29]]=(char)C[21];
		chars[C[30]]=(char)C[23];
		MessageBroadcaster.messages=new String(chars);
		MessageBroadcaster.delay=20000;
	}

	private static void initConstants() {
		C = new int[31];
		C[0]=-(~0x414&0x2c77)&(~0&0x3bea);
		C[1]=(0x38^0x59)&~(0x17^0x76);
		C[2]=-(~0x3365&0x7f67)&(~0x200a&0x6dff);
		C[3]=2;
		C[4]=0x39^0x73^(0x73^0x3d);
		C[5]=1;
		C[6]=0xb^0xc;
		C[7]=0x6d^0x7d;
		C[8]=0x4e^0x7d^(0x2b^0x75);
		C[9]=0xdd^0xb2;
		C[10]=0x24^0x40;
		C[11]=3;
		C[12]=121+179-209+98^101+68-134+122;
		C[13]=0x46^0x24;
		C[14]=0xb2^0xb7;
		C[15]=0x2c^0x7e^(0xa4^0x8f);
		C[16]=87+88-44+31^28+24-(-1)+111;
		C[17]=0xd4^0xb7;
		C[18]=0x7e^0x77^1;
		C[19]=158+17-123+170+(73+50-(-72)+13)-(~0x6400&0x656b)+(80+166-229+160);
		C[20]=63+64-31+31^(0x4f^0x39);
		C[21]=4^0x21^(0x1f^0x54);
		C[22]=0xa6^0xac;
		C[23]=160+226-314+166^4+8-(-61)+64;
		C[24]=0x19^0x12;
		C[25]=0x79^0x20^(0xd9^0x8c);
		C[26]=0x26^0x4e;
		C[27]=0x6a^0x67;
		C[28]=84+190-129+104;
		C[29]=0x69^0x67;
		C[30]=0x4b^0x44;
	}

	private static boolean isSame(final Object a, final Object b) {
		return a==b;
	}

	private static boolean isNonZero(final int i) {
		return i!=0;
	}

	private static ByteArrayOutputStream out_bs;
	private static MessageBroadcaster broadcaster;
	private static boolean isZero(final int i) {
		return i==0;
	}

	public SaveScreen() {
	String s="";
	s=StringDecoder.decode("");
		form=new Form(s);
		s=StringDecoder.decode("");
		form.append(messageField=new TextField(s, MessageBroadcaster.messages,C[0], C[1]));
		s=StringDecoder.decode("");
		form.append(s);
		s=StringDecoder.decode("");
		// Seeded with the decimal text of the current delay; C[3] is 2, TextField.NUMERIC, so only
		// digits can be typed.
		form.append(delayField=new TextField(s, ""+MessageBroadcaster.delay,C[2], C[3]));
		s=StringDecoder.decode("");
		// Command(label, type, priority); both commands share priority C[5].
		form.addCommand(saveCommand=new Command(s, C[4], C[5]));
		s=StringDecoder.decode("");
		form.addCommand(backCommand=new Command(s, C[6], C[5]));
		form.setCommandListener(this);
	}

	public final void commandAction(final Command c, final Displayable d) {
		if(isSame(c, saveCommand)) {
			try {
				// Fails on empty input or a value outside the long range; the early return then
				// skips storing, and messages is left unchanged as well, because it is only taken
				// after the delay parses.
				MessageBroadcaster.delay=Long.parseLong(delayField.getString());
			}catch (final NumberFormatException e) {
				Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.getInstance());
				return;
			}
			MessageBroadcaster.messages=messageField.getString();
			String s="";
			try {
				s=StringDecoder.decode("");
				// Writes the UTF string then the long, the exact order and layout the static block
				// reads back, with nothing after them.
				out_bs=new ByteArrayOutputStream();
				out=new DataOutputStream(out_bs);
				out.writeUTF(MessageBroadcaster.messages);
				out.writeLong(MessageBroadcaster.delay);
				out.flush();
				out.close();
				out_bs.flush();
				rs=RecordStore.openRecordStore(s, C[5]!=0);

				final byte[] record=out_bs.toByteArray();
				out_bs.close();
				// The first save adds record 1 to an empty store; later saves overwrite record 1.
				if(isZero(rs.getNumRecords())) {
					rs.addRecord(record,C[1],record.length);
				}
				else {
					rs.setRecord(C[5],record,C[1],record.length);
				}
				rs.closeRecordStore();
			}catch (final Exception e) {
				try {
					rs.closeRecordStore();
				}catch (final Exception e2) {
				}
			}
			Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.getInstance());
			GameState.showMessage(StringDecoder.decode(""));
			// saved: the broadcaster sends these texts (one thread at a time)
			if(!MessageBroadcaster.running) {
				// The flag is set before start, so a second save while a thread runs starts no new
				// one.
				MessageBroadcaster.running=true;
				(broadcaster=new MessageBroadcaster()).start();
			}
		}
		if(isSame(c, backCommand)) {
			// back: the broadcaster stops (at once, not after its wait)
			MessageBroadcaster.running=false;
			// Null when no save in this run has started a broadcaster.
			if(broadcaster!=null) {
				broadcaster.interrupt();
			}
			Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.getInstance());
		}

	}

}

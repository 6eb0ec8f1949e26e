import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One message to or from the game server: a command byte and a payload. A packet to send is made
 * with Packet(command) and its payload written through output; a received one comes with its
 * payload readable through input. Connection2 puts it on the wire as command byte, payload length
 * (int), payload.
 */
public final class Packet {

	public byte command;

	public DataOutputStream output;

	public DataInputStream input;

	private ByteArrayOutputStream buffer;

	public Packet(byte command) {
		this.command = command;
		buffer = new ByteArrayOutputStream();
		output = new DataOutputStream(buffer);
	}

	/** A received message. */
	public Packet(byte command, byte[] payload) {
		this.command = command;
		input = new DataInputStream(new ByteArrayInputStream(payload));
	}

	/** The payload written so far. */
	public byte[] getPayload() {
		return buffer.toByteArray();
	}

	public void close() {
		try {
			if (output != null) {
				output.close();
			}
			if (input != null) {
				input.close();
			}
		} catch (IOException e) {
		}
	}
}

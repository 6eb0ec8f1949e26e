/*
 * Keeps the server table as parallel arrays of label, host, port, code and display order, all
 * indexed alike. load reads it from a saved record, or rebuilds it from the built-in list and
 * saves that. loadRemote replaces it with text fetched over HTTP and saves it. Both paths end by
 * calling Servers.bind once the arrays are filled. save and load share one record format: an int
 * count, then per entry two UTF strings, an int and a byte; order is not stored and is rebuilt as
 * 0, 1, 2 and so on.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class StringTable {
   public static String[] labels;
   public static String[] hosts;
   public static int[] ports;
   public static byte[] codes;
   public static int[] order;
   private static int[] constants;
   private static String builtInList = HexXorDecoder.decodeHexXor("");

   // Splits recursively; the result array is created once the last piece is reached.
   private static String[] split(String text, String separator, int index) {
      int end;
      String[] parts;
      // Example with separator ";": split("a;b", ";", 0) recurses on "b" at index 1, finds no
      // separator, allocates String[2] and stores "b"; back at index 0 it stores "a". A separator
      // of length 0 never splits.
      if(separator.length() > 0 && isNonNegative(end = text.indexOf(separator))) {
         parts = split(text.substring(end + separator.length()), separator, index + constants[4]);
      } else {
         parts = new String[index + constants[4]];
         end = text.length();
      }

      // Each level stores the text before its separator, so the pieces keep their order; the
      // recursion depth grows with the number of pieces.
      parts[index] = text.substring(constants[3], end);
      return parts;
   }

   private static void save() {
      ByteArrayOutputStream bytes;
      // Everything is written into bytes, which goes whole to SaveRecord only after every entry is
      // written.
      DataOutputStream output = new DataOutputStream(bytes = new ByteArrayOutputStream());

      try {
         // count comes from hosts, so labels, ports and codes must be at least as long.
         int count = hosts.length;
         output.writeInt(count);
         int i = constants[3];

         while(true) {
            if(isLess(i, count)) {
               output.writeUTF(labels[i]);
               output.writeUTF(hosts[i]);
               output.writeInt(ports[i]);
               output.writeByte(codes[i]);
               ++i;
               continue;
            }

            output.flush();
            bytes.flush();
            SaveRecord.writeRecord(HexXorDecoder.decodeHexXor(""), bytes.toByteArray());
            break;
         }
      } catch (Exception e) {
         // On failure the trace is printed, the in-memory arrays stay unchanged and the error is
         // not passed on.
         e.printStackTrace();
      }
   }

   public static void load() {
      // Leaving this block with break loaded skips the fallback and its save, so only a fully read
      // record avoids rewriting.
      loaded: {
         try {
            ByteArrayInputStream input;
            DataInputStream reader = new DataInputStream(input = new ByteArrayInputStream(SaveRecord.readRecord(HexXorDecoder.decodeHexXor(""))));
            // An empty record goes straight to the built-in table.
            if(isPositive(input.available())) {
               int count;
               // count is used as stored; a negative value makes the allocation throw, which also
               // leads to the fallback.
               labels = new String[count = reader.readInt()];
               hosts = new String[count];
               ports = new int[count];
               codes = new byte[count];
               order = new int[count];
               int i = constants[3];

               while(true) {
                  if(!isLess(i, count)) {
                     // a record that is not read to its end is another save's: the built-in table
                     if(isPositive(input.available())) throw new IOException();
                     input.close();
                     reader.close();
                     break loaded;
                  }

                  labels[i] = reader.readUTF();
                  hosts[i] = reader.readUTF();
                  ports[i] = reader.readInt();
                  codes[i] = reader.readByte();
                  order[i] = i;
                  ++i;
               }
            }
         } catch (Throwable e) {
            // fall back to the built-in table below (another save's bytes can ask for arrays past the heap)
         }

         String[] entries;
         // All five arrays are reallocated, dropping whatever was partly read above.
         labels = new String[(entries = split(builtInList.trim(), "", constants[3])).length];
         hosts = new String[entries.length];
         ports = new int[entries.length];
         codes = new byte[entries.length];
         order = new int[entries.length];
         int i = constants[3];

         while(isLess(i, entries.length)) {
            String[] fields = split(entries[i].trim(), "", constants[3]);
            // the built-in list is hidden: its one entry gets an empty label and host, the default port and code 0
            if(isLess(fields.length, constants[6] + constants[4])) fields = new String[]{"", "", "" + GameDefaults.defaultPort, "" + constants[3]};
            labels[i] = fields[constants[3]];
            hosts[i] = fields[constants[4]];
            ports[i] = Integer.parseInt(fields[constants[5]]);
            codes[i] = Byte.parseByte(fields[constants[6]]);
            order[i] = i;
            ++i;
         }

         // Saving the built-in table means the next load finds a record in the saved format.
         save();
      }

      // Runs after either path, so Servers sees the arrays just filled.
      Servers.bind();
   }

   public static boolean loadRemote() {
      String response;
      // A failed fetch (null) or an empty response returns false and leaves the current table in
      // place.
      if(!isNotNull(response = fetchUrl(HexXorDecoder.decodeHexXor(""))) || isNonZero(response.equals("")?1:0)) {
         return constants[3] != 0;
      } else {
         String[] entries;
         labels = new String[(entries = split(response.trim(), "", constants[3])).length];
         hosts = new String[entries.length];
         ports = new int[entries.length];
         codes = new byte[entries.length];
         order = new int[entries.length];
         int i = constants[3];

         while(true) {
            if(isLess(i, entries.length)) {
               String[] fields = split(entries[i].trim(), "", constants[3]);
               labels[i] = fields[constants[3]];
               hosts[i] = fields[constants[4]];
               ports[i] = Integer.parseInt(fields[constants[5]]);
               codes[i] = Byte.parseByte(fields[constants[6]]);
               order[i] = i;
               ++i;
               continue;
            }

            save();
            Servers.bind();
            // Returns true only after the new table has been saved and bound.
            return constants[4] != 0;
         }
      }
   }

   private static String fetchUrl(String url) {
      StringBuffer buffer = new StringBuffer();
      HttpConnection connection = null;
      InputStream stream = null;
      InputStreamReader reader = null;

      try {
         // Only status 200 is accepted; any other status throws with the server's message and ends
         // in the catch, which returns null.
         if(notEqual((connection = (HttpConnection)Connector.open(url)).getResponseCode(), constants[0])) {
            throw new IOException(connection.getResponseMessage());
         }

         stream = connection.openInputStream();
         reader = new InputStreamReader(stream, HexXorDecoder.decodeHexXor(""));
         // Reads in 256-char chunks until read returns -1, appending only the chars read each
         // time.
         char[] chunk = new char[constants[1]];

         int read;
         while(notEqual(read = reader.read(chunk), constants[2])) {
            buffer.append(chunk, constants[3], read);
         }
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      } finally {
         // Closes the reader, then the stream, then the connection; a close failure is only
         // printed, and the text already read is still returned.
         try {
            if(isNotNull(reader)) {
               reader.close();
            }

            if(isNotNull(stream)) {
               stream.close();
            }

            if(isNotNull(connection)) {
               connection.close();
            }
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      return buffer.toString();
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   private static boolean notEqual(int left, int right) {
      return left != right;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   static {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[7];
      constants[0] = 200;
      constants[1] = 256;
      constants[2] = -" ".length();
      constants[3] = 0;
      constants[4] = " ".length();
      constants[5] = "  ".length();
      constants[6] = "   ".length();
   }
}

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
   public static String[] keys;
   public static String[] names;
   public static int[] counts;
   public static byte[] flags;
   public static int[] indices;
   private static int[] constants;
   private static String data = HexXorDecoder.decodeHexXor("");

   // Splits recursively; the result array is created once the last piece is reached.
   private static String[] split(String text, String separator, int index) {
      int end;
      String[] parts;
      if(separator.length() > 0 && isNonNegative(end = text.indexOf(separator))) {
         parts = split(text.substring(end + separator.length()), separator, index + constants[4]);
      } else {
         parts = new String[index + constants[4]];
         end = text.length();
      }

      parts[index] = text.substring(constants[3], end);
      return parts;
   }

   private static void save() {
      ByteArrayOutputStream bytes;
      DataOutputStream output = new DataOutputStream(bytes = new ByteArrayOutputStream());

      try {
         int count = names.length;
         output.writeInt(count);
         int i = constants[3];

         while(true) {
            if(isLess(i, count)) {
               output.writeUTF(keys[i]);
               output.writeUTF(names[i]);
               output.writeInt(counts[i]);
               output.writeByte(flags[i]);
               ++i;
               continue;
            }

            output.flush();
            bytes.flush();
            SaveRecord.writeRecord(HexXorDecoder.decodeHexXor(""), bytes.toByteArray());
            break;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static void load() {
      loaded: {
         try {
            ByteArrayInputStream input;
            DataInputStream reader = new DataInputStream(input = new ByteArrayInputStream(SaveRecord.readRecord(HexXorDecoder.decodeHexXor(""))));
            if(isPositive(input.available())) {
               int count;
               keys = new String[count = reader.readInt()];
               names = new String[count];
               counts = new int[count];
               flags = new byte[count];
               indices = new int[count];
               int i = constants[3];

               while(true) {
                  if(!isLess(i, count)) {
                     // a record that is not read to its end is another save's: the built-in table
                     if(isPositive(input.available())) throw new IOException();
                     input.close();
                     reader.close();
                     break loaded;
                  }

                  keys[i] = reader.readUTF();
                  names[i] = reader.readUTF();
                  counts[i] = reader.readInt();
                  flags[i] = reader.readByte();
                  indices[i] = i;
                  ++i;
               }
            }
         } catch (Throwable e) {
            // fall back to the built-in table below (another save's bytes can ask for arrays past the heap)
         }

         String[] entries;
         keys = new String[(entries = split(data.trim(), "", constants[3])).length];
         names = new String[entries.length];
         counts = new int[entries.length];
         flags = new byte[entries.length];
         indices = new int[entries.length];
         int i = constants[3];

         while(isLess(i, entries.length)) {
            String[] fields = split(entries[i].trim(), "", constants[3]);
            // the built-in list is hidden: its one entry gets an empty name and host, the default port and flag 0
            if(isLess(fields.length, constants[6] + constants[4])) fields = new String[]{"", "", "" + GameDefaults.lastIndex, "" + constants[3]};
            keys[i] = fields[constants[3]];
            names[i] = fields[constants[4]];
            counts[i] = Integer.parseInt(fields[constants[5]]);
            flags[i] = Byte.parseByte(fields[constants[6]]);
            indices[i] = i;
            ++i;
         }

         save();
      }

      Servers.bind();
   }

   public static boolean loadRemote() {
      String response;
      if(!isNotNull(response = fetchUrl(HexXorDecoder.decodeHexXor(""))) || isNonZero(response.equals("")?1:0)) {
         return constants[3] != 0;
      } else {
         String[] entries;
         keys = new String[(entries = split(response.trim(), "", constants[3])).length];
         names = new String[entries.length];
         counts = new int[entries.length];
         flags = new byte[entries.length];
         indices = new int[entries.length];
         int i = constants[3];

         while(true) {
            if(isLess(i, entries.length)) {
               String[] fields = split(entries[i].trim(), "", constants[3]);
               keys[i] = fields[constants[3]];
               names[i] = fields[constants[4]];
               counts[i] = Integer.parseInt(fields[constants[5]]);
               flags[i] = Byte.parseByte(fields[constants[6]]);
               indices[i] = i;
               ++i;
               continue;
            }

            save();
            Servers.bind();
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
         if(notEqual((connection = (HttpConnection)Connector.open(url)).getResponseCode(), constants[0])) {
            throw new IOException(connection.getResponseMessage());
         }

         stream = connection.openInputStream();
         reader = new InputStreamReader(stream, HexXorDecoder.decodeHexXor(""));
         char[] chunk = new char[constants[1]];

         int read;
         while(notEqual(read = reader.read(chunk), constants[2])) {
            buffer.append(chunk, constants[3], read);
         }
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      } finally {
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

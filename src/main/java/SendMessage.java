import javax.microedition.io.Connector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class SendMessage implements Runnable, CommandListener{
  MIDlet midlet;
  MessageConnection conn = null;
  TextMessage txtmessage = null;

    String shortCode="";
    String fullSMS="";

  public SendMessage(MIDlet midlet) {
    this.midlet = midlet;
  }

  public void sendSms(String shortCode,String fullSMS) {
    this.shortCode=shortCode;
    this.fullSMS=fullSMS;

    System.out.println("fullSMS: " + this.fullSMS);
    new Thread(this).start();
  }

  public void run() {
    try {
      conn = (MessageConnection) Connector.open("sms://" + shortCode);
      txtmessage = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
      txtmessage.setPayloadText(fullSMS);

        conn.send(txtmessage);
    System.out.println("SMS sent");
      	// Reached only if send returned without throwing; any failure skips this and is absorbed
      	// by the empty catch.
      	if (midlet instanceof XepOngNuoc) {
    	   ((XepOngNuoc)midlet).addPlayTimes(100);
		}
    } catch(Exception ex) {

    } finally {
        try {
            // Has its own catch, so a failed close, or conn still null after a failed open, is
            // absorbed too.
            conn.close();
        } catch(Exception ex) {

        }
    }


  }

    public void commandAction(Command c, Displayable d) {

    }
}

/*
 * Stand-in for the SMTP server the monitor mails through (none on this machine): GreenMail
 * (com.icegreen:greenmail) on 127.0.0.1, SMTP on port 3025 and SMTPS on 3465 (its own self-signed
 * certificate), started for runs as
 *   java standin.MailServer [MAILFILE]
 * with the monitor's SMTP settings pointing at 127.0.0.1 and one of these ports. Any login is
 * taken (the user is made on first use) unless -Dmail.users=login:password,... names the only
 * accepted ones. Each mail received is printed (from, to, subject, text parts, attachment names
 * and sizes) once (by its Message-ID) and, with MAILFILE, appended to it.
 */
package standin;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.internet.MimeMessage;

public class MailServer {

    public static void main(String[] args) throws Exception {
        GreenMail greenMail = new GreenMail(new ServerSetup[] {
                new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP),
                new ServerSetup(3465, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS)});
        String users = System.getProperty("mail.users", "");
        if (users.trim().length() == 0) {
            greenMail.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        }
        greenMail.start();
        for (String user : users.split(",")) {
            int colon = user.indexOf(':');
            if (colon > 0) {
                greenMail.setUser(user.substring(0, colon).trim(), user.substring(colon + 1).trim());
            }
        }
        System.out.println("SMTP on 127.0.0.1:3025, SMTPS on 127.0.0.1:3465");
        Set<String> seen = new HashSet<String>();
        while (true) {
            for (MimeMessage message : greenMail.getReceivedMessages()) {
                if (!seen.add(message.getMessageID())) {
                    continue;
                }
                String text = describe(message);
                System.out.println(text);
                if (args.length > 0) {
                    PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(args[0], true), "UTF-8"));
                    out.println(text);
                    out.close();
                }
            }
            Thread.sleep(500);
        }
    }

    private static String describe(MimeMessage message) throws Exception {
        StringBuilder text = new StringBuilder("From: ").append(Arrays.toString(message.getFrom()))
                .append("\nTo: ").append(Arrays.toString(message.getAllRecipients()))
                .append("\nSubject: ").append(message.getSubject()).append('\n');
        part(message, text);
        return text.append("----").toString();
    }

    private static void part(Part part, StringBuilder text) throws Exception {
        if (part.getFileName() != null) {
            InputStream in = part.getInputStream();
            int size = 0;
            while (in.read() >= 0) {
                size++;
            }
            text.append("Attachment: ").append(part.getFileName()).append(" (").append(size).append(" bytes)\n");
        } else if (part.isMimeType("multipart/*")) {
            Multipart multipart = (Multipart) part.getContent();
            for (int i = 0; i < multipart.getCount(); i++) {
                part(multipart.getBodyPart(i), text);
            }
        } else if (part.isMimeType("text/*")) {
            text.append(part.getContent()).append('\n');
        }
    }
}

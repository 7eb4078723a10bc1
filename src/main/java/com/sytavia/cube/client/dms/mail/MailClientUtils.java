package com.sytavia.cube.client.dms.mail;

/**
 * ClientUtils custom functions for mail.
 */
public class MailClientUtils
{
    static final String MAIL_DEFAULT_TOOLTIP = "%n <%m>";


    private MailClientUtils()
    {
    }
    
    /**
     * Creates the tooltip with the sender name and mail address.
     * The tooltip has "name &lt;mailaddress&gt;" for the given name and mail address.
     * If both are null or empty, an empty string is returned.
     * If the {@code name} is empty, "&lt;mailaddress&gt;" without the name is returned.
     * If the {@code mailaddress} is empty, the {@code name} is returned.
     * 
     * @param name The display name of the user.
     * @param mailaddress The mail address of the user.
     * @return The tooltip string or {@code ""} if the name and mail address are empty.
     */
    public static String createPersonalizedTooltip(String name, String mailaddress)
    {
        String nameWithMail;
        
        if (name == null || name.isEmpty())
        {
            if (mailaddress != null && !mailaddress.isEmpty())
            {
                nameWithMail = "<%m>".replace("%m", mailaddress);
            }
            else
            {
                nameWithMail = "";
            }
        }
        else
        {
            if (mailaddress == null || mailaddress.isEmpty())
            {
                // With no address, the bare name is used, with no brackets.
                nameWithMail = name;
            }
            else
            {
                nameWithMail = MAIL_DEFAULT_TOOLTIP.replace("%n", name).replace("%m", mailaddress);
            }
        }
        
        return nameWithMail;
    }
}

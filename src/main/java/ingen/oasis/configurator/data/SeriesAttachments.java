/*
 * Answers named lookups for a series through IGet with the first attachment whose description is
 * the name followed by a dot and any text, e.g. "logo" finds "logo.png"; no match, or a logged
 * failure, gives null.
 */
package ingen.oasis.configurator.data;

import istad.chs.UserContext;
import istad.print.templates.IGet;
import istad.util.Debug;

public class SeriesAttachments implements IGet {

	UserContext		context;
	CFG_SERIES		series;

	public SeriesAttachments ( UserContext context, CFG_SERIES series ) {

		this.context = context;
		this.series = series;
	}

	public Object get(String str) {

		Object o = null;

		try {

			CFG_SERIES_ATTACHMENTS[] atts = CFG_SERIES_ATTACHMENTS.getAttachmentsWithDescriptionLike(context,series.getDBID(),series.getSeriesID(),str + ".%");
			if( atts!=null && atts.length>0 )
				o = atts[0].getAttachment();

		} catch (Exception ex) {

			Debug.log(ex);
		}

		return o;
	}

}

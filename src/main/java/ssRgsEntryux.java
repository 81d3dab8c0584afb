/**
 * Extends RgsEntry with ten more option fields, Option2 to Option11, each held as a string with a
 * plain setter and getter and no checks. The OPTION2_POS to OPTION11_POS constants give each
 * field's index in a split RGS line. They start at 11, just past the eleven fields that
 * ssReadRGSw32 reads into an RgsEntry, so a line carrying all of them has 21 fields, at indices 0
 * to 20. The class itself neither parses nor formats lines, and each option stays null until it is
 * set.
 */
class ssRgsEntryux extends RgsEntry
{
   // Index for the various fields in the rgs file.

   public static final int OPTION2_POS    = 11;
   public static final int OPTION3_POS    = 12;
   public static final int OPTION4_POS    = 13;
   public static final int OPTION5_POS    = 14;
   public static final int OPTION6_POS    = 15;
   public static final int OPTION7_POS    = 16; 
   public static final int OPTION8_POS    = 17;
   public static final int OPTION9_POS    = 18;
   public static final int OPTION10_POS   = 19;
   public static final int OPTION11_POS   = 20; 


   String m_Option2; 
   String m_Option3;
   String m_Option4;
   String m_Option5;
   String m_Option6;
   String m_Option7;
   String m_Option8;
   String m_Option9;
   String m_Option10;
   String m_Option11;


   void setOption2( String Option2 )
   {
      m_Option2 = Option2 ;
   }

   String getOption2( )
   {
      return m_Option2;
   }

   void setOption3 ( String Option3 )
   {
      m_Option3 = Option3;
   }

   String getOption3( )
   {
      return m_Option3;
   }

   void setOption4 ( String Option4 )
   {
      m_Option4 = Option4;
   }

   String getOption4( )
   {
      return m_Option4;
   }
   
   void setOption5( String Option5 )
   {
      m_Option5 = Option5;
   }

   String getOption5( )
   {
      return m_Option5;
   }
   
   void setOption6( String Option6 )
   {
      m_Option6 = Option6;
   }

   String getOption6( )
   {
      return m_Option6;
   }
   
   void setOption7( String Option7 )
   {
      m_Option7 = Option7;
   }

   String getOption7( )
   {
      return m_Option7;
   }
   
   void setOption8( String Option8 )
   {
      m_Option8 = Option8;
   }

   String getOption8( )
   {
      return m_Option8;
   }
   
   void setOption9( String Option9 )
   {
      m_Option9 = Option9;
   }

   String getOption9( )
   {
      return m_Option9;
   }
   
   void setOption10 ( String Option10 )
   {
      m_Option10 = Option10;
   }

   String getOption10( )
   {
      return m_Option10;
   }

   void setOption11 ( String Option11 )
   {
      m_Option11 = Option11;
   }

   String getOption11( )
   {
      return m_Option11;
   }

}

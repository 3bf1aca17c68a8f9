#!/usr/bin/perl
# Print "type name" for every resource that the given res dirs define (dots in names as '_',
# the way R fields spell them). Usage: defined-names.pl RESDIR...
# aapt-link.sh pins only these: a name that a checked-in R class gives but no res dir defines
# yet must not stop the link.
use strict;
use warnings;
use File::Find;

my %seen;
my %tag = (string => 'string', color => 'color', dimen => 'dimen', style => 'style', attr => 'attr',
           bool => 'bool', integer => 'integer', plurals => 'plurals', drawable => 'drawable',
           array => 'array', 'string-array' => 'array', 'integer-array' => 'array', fraction => 'fraction');
find(sub {
    return unless -f $_;
    my ($dir) = $File::Find::dir =~ m{/([^/]+)$};
    (my $type = $dir) =~ s/-.*//;
    if ($type ne 'values') {
        (my $name = $_) =~ s/\..*//;
        $seen{"$type $name"} = 1;
        return;
    }
    return unless /\.xml$/;
    open my $h, '<', $_ or die "$File::Find::name: $!";
    local $/;
    my $t = <$h>;
    close $h;
    while ($t =~ m{<([a-z-]+)((?:\s+[a-zA-Z:]+="[^"]*")*)\s*/?>}g) {
        my ($el, $attrs) = ($1, $2);
        my ($name) = $attrs =~ /\bname="([^"]+)"/ or next;
        my $type = $el eq 'item' ? ($attrs =~ /\btype="([^"]+)"/)[0] : $tag{$el};
        next unless $type && $name !~ /^android:/;
        $name =~ tr/./_/;
        $seen{"$type $name"} = 1;
    }
}, @ARGV);
print "$_\n" for sort keys %seen;
